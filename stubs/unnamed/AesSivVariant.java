// Stands in for Tink's AesSivParameters.Variant: named constants like Symbol.
package unnamed;

public class AesSivVariant extends Symbol {
    public static final AesSivVariant TINK = new AesSivVariant("TINK");
    public static final AesSivVariant CRUNCHY = new AesSivVariant("CRUNCHY");
    public static final AesSivVariant NO_PREFIX = new AesSivVariant("NO_PREFIX");

    public AesSivVariant(String name) {
        super(name);
    }
}
