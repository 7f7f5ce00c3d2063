// Stands in for the (unidentified) library parameters that a Settings holder keeps.
package unnamed;

public class Parameters {
}
