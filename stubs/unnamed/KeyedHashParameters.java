// Stands in for Tink's HmacParameters (key size, tag size, variant, hash).
package unnamed;

public class KeyedHashParameters {
    public final int keySize;
    public final int tagSize;
    public final KeyedHashVariant variant;
    public final HashAlgorithm hash;

    /**
     * Unchecked here; Tink creates these only via its builder.
     */
    public KeyedHashParameters(int keySize, int tagSize, KeyedHashVariant variant, HashAlgorithm hash) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
        this.hash = hash;
    }

    public static KeyedHashParametersBuilder builder() {
        return new KeyedHashParametersBuilder();
    }
}
