// Stands in for the companion object of an image_picker enum (kind picks the enum).
package unnamed;

public final class KindedHelper {
    public final int kind;

    public KindedHelper(int kind) {
        this.kind = kind;
    }
}
