// Stands in for the (unidentified) library type a BaseWrapper is built from.
package unnamed;

public class WrapperSource {
}
