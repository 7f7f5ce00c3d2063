// Stands in for Tink's AesCmacParameters.Variant (named constants like Symbol).
package unnamed;

public class BlockMacVariant extends Symbol {
    public static final BlockMacVariant DEFAULT = new BlockMacVariant("NO_PREFIX");

    public BlockMacVariant(String name) {
        super(name);
    }
}
