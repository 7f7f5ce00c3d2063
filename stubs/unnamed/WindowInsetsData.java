// Stands in for androidx.core's WindowInsetsCompat.
package unnamed;

/** Stands in for androidx.core's WindowInsetsCompat (impl: its per-version implementation). */
public class WindowInsetsData extends WindowInsetsWrapper {
    public InsetsImpl impl = new InsetsImpl();
}
