// Stands in for the static that AppUtils.requireNonNullCall calls (its library is unknown; gives the second value).
package unnamed;

public class pi {
    public static nh v(lh first, nh second) {
        return second;
    }
}
