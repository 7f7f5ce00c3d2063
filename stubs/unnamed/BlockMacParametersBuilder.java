// Stands in for Tink's AesCmacParameters.Builder (key size 16 or 32 bytes, tag size 10 to 16 bytes).
package unnamed;

import java.security.GeneralSecurityException;

public class BlockMacParametersBuilder {
    public Integer keySize;
    public Integer tagSize;
    public BlockMacVariant variant;

    /**
     * Returns void, unlike Tink's setters, which return the builder; variant has no setter and is
     * assigned as a field.
     */
    public void setKeySize(int keySize) throws GeneralSecurityException {
        if (keySize != 16 && keySize != 32) {
            throw new GeneralSecurityException("Invalid key size " + keySize + "; only 128-bit and 256-bit AES keys are supported");
        }
        this.keySize = keySize;
    }

    public void setTagSize(int tagSize) throws GeneralSecurityException {
        if (tagSize < 10 || tagSize > 16) {
            throw new GeneralSecurityException("Invalid tag size " + tagSize + "; only tag sizes between 10 and 16 bytes are supported");
        }
        this.tagSize = tagSize;
    }

    public BlockMacParameters build() throws GeneralSecurityException {
        if (keySize == null || tagSize == null || variant == null) {
            throw new GeneralSecurityException("key size, tag size and variant must be set");
        }
        return new BlockMacParameters(keySize, tagSize, variant);
    }
}
