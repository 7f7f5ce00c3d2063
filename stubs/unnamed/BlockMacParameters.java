// Stands in for Tink's AesCmacParameters (key size, tag size, variant).
package unnamed;

public class BlockMacParameters {
    public final int keySize;
    public final int tagSize;
    public final BlockMacVariant variant;

    public BlockMacParameters(int keySize, int tagSize, BlockMacVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }

    public static BlockMacParametersBuilder builder() {
        return new BlockMacParametersBuilder();
    }
}
