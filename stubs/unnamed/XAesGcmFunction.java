// Stands in for the X-AES-GCM (de)serialization functions of Tink: the same lambda group as SerializationFunction.
package unnamed;

public class XAesGcmFunction extends SerializationFunction {
    public XAesGcmFunction(int kind) {
        super(kind);
    }
}
