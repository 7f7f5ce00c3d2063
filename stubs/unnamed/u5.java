// Stands in for Tink's AesSivParameters.Variant (b = TINK, c = CRUNCHY, d = NO_PREFIX): named constants like Symbol.
package unnamed;

public class u5 extends Symbol {
    public static final u5 b = new u5("TINK");
    public static final u5 c = new u5("CRUNCHY");
    public static final u5 d = new u5("NO_PREFIX");

    public u5(String name) {
        super(name);
    }
}
