// Stands in for Tink's internal.KeySerializer as the X-AES-GCM serialization names it (the same type as KeySerializer).
package unnamed;

public class KeyWriter extends KeySerializer {
    public KeyWriter(Class keyClass, XAesGcmFunction function) {
        super(keyClass, function);
    }
}
