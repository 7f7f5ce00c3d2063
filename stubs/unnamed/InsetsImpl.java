// Stands in for androidx.core's WindowInsetsCompat.Impl: no job reaches it.
package unnamed;

/** Stands in for androidx.core's WindowInsetsCompat.Impl (no job reaches it: no insets here). */
public class InsetsImpl {
    public EdgeInsets insets(int typeMask) {
        return EdgeInsets.NONE;
    }

    public EdgeInsets insetsIgnoringVisibility(int typeMask) {
        return EdgeInsets.NONE;
    }
}
