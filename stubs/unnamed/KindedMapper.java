// Stands in for the companion object of an image_picker enum (kind picks the enum).
package unnamed;

public final class KindedMapper {
    public final int kind;

    public KindedMapper(int kind) {
        this.kind = kind;
    }
}
