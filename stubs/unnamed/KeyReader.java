// Stands in for Tink's internal.KeyParser as the X-AES-GCM serialization names it (the same type as sz).
package unnamed;

public class KeyReader extends sz {
    public KeyReader(ByteSequence typeUrl, XAesGcmFunction function) {
        super(typeUrl, function);
    }
}
