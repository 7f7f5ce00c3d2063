// Stands in for a library type that only AppUtils.requireNonNullCall names (its library is unknown).
package unnamed;

public class nh {
}
