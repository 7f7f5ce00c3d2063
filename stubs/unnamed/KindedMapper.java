// Stands in for the R8-merged companion object of an image_picker enum (kind picks the enum).
package unnamed;

public final class KindedMapper {
    public final int kind;

    public KindedMapper(int kind) {
        this.kind = kind;
    }
}
