// Stands in for Tink's HmacParameters.Variant (named constants like Symbol).
package unnamed;

public class KeyedHashVariant extends Symbol {
    public static final KeyedHashVariant DEFAULT = new KeyedHashVariant("NO_PREFIX");

    public KeyedHashVariant(String name) {
        super(name);
    }
}
