// Stands in for Tink's HmacParameters.Builder (build checks the key size and the tag size for the hash).
package unnamed;

import java.security.GeneralSecurityException;

public class KeyedHashParametersBuilder {
    public Integer keySize;
    public Integer tagSize;
    public KeyedHashVariant variant;
    public HashAlgorithm ctVarInt;

    public KeyedHashParameters build() throws GeneralSecurityException {
        if (keySize == null || tagSize == null || variant == null || ctVarInt == null) {
            throw new GeneralSecurityException("key size, tag size, variant and hash type must be set");
        }
        // Unlisted hashes get Tink's SHA1 limit of 20 here; Tink throws for unknown ones.
        int maxTag = ctVarInt == HashAlgorithm.SHA512 ? 64 : ctVarInt == HashAlgorithm.SHA384 ? 48
                : ctVarInt == HashAlgorithm.SHA256 ? 32 : ctVarInt == HashAlgorithm.SHA224 ? 28 : 20;
        if (keySize < 16 || tagSize < 10 || tagSize > maxTag) {
            throw new GeneralSecurityException("Invalid key size " + keySize + " or tag size " + tagSize + " for " + ctVarInt);
        }
        return new KeyedHashParameters(keySize, tagSize, variant, ctVarInt);
    }
}
