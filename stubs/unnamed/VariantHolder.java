// Stands in for a library object that SharedResourceProvider builds lazily (cases 4 and 6); nothing
// in the program asks for it, so it only keeps its variant.
package unnamed;

public final class VariantHolder {
    public final int variant;

    public VariantHolder(int variant) {
        this.variant = variant;
    }
}
