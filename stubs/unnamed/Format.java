// Stands in for the (unidentified) library format that a Settings holder keeps.
package unnamed;

public class Format {
}
