// Stands in for Tink's internal.ParametersParser as the X-AES-GCM serialization names it (the same type as pa0).
package unnamed;

public class ParametersReader extends pa0 {
    public ParametersReader(ByteSequence typeUrl, XAesGcmFunction function) {
        super(typeUrl, function);
    }
}
