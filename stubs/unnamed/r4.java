// Stands in for the R8 lambda group of Tink's key/parameter (de)serialization functions (kind picks the function).
package unnamed;

public class r4 {
    public final int kind;

    public r4(int kind) {
        this.kind = kind;
    }
}
