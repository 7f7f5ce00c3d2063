// Stands in for androidx.core's graphics Insets as InsetsHolder keeps them.
package unnamed;

/** Stands in for androidx.core's graphics Insets as InsetsHolder keeps them. */
public class InsetsSnapshot extends InsetValues {
    public static final InsetsSnapshot EMPTY = new InsetsSnapshot(0, 0, 0, 0);

    public InsetsSnapshot(int left, int top, int right, int bottom) {
        super(left, top, right, bottom);
    }
}
