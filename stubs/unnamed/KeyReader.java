// Stands in for Tink's internal.KeyParser as the X-AES-GCM serialization names it (the same type as KeyParser).
package unnamed;

public class KeyReader extends KeyParser {
    public KeyReader(ByteSequence typeUrl, XAesGcmFunction function) {
        super(typeUrl, function);
    }
}
