// Stands in for Tink's internal.ParametersParser as the X-AES-GCM serialization names it (the same type as ParametersParser).
package unnamed;

public class ParametersReader extends ParametersParser {
    public ParametersReader(ByteSequence typeUrl, XAesGcmFunction function) {
        super(typeUrl, function);
    }
}
