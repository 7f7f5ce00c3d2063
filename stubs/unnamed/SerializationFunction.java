// Stands in for the lambda group of Tink's key/parameter (de)serialization functions (kind picks the function).
package unnamed;

public class SerializationFunction {
    public final int kind;

    public SerializationFunction(int kind) {
        this.kind = kind;
    }
}
