// Stands in for the named constants of libraries: Tink's parameter Variants (TINK, RAW, DEFAULT_KMS, DEFAULT_GCM_SIV) and androidx.window's FoldingFeature Type/State.
package unnamed;

public class Symbol {
    public static final Symbol TINK = new Symbol("TINK");
    public static final Symbol RAW = new Symbol("RAW");
    public static final Symbol DEFAULT_KMS = new Symbol("NO_PREFIX");
    public static final Symbol DEFAULT_GCM_SIV = new Symbol("NO_PREFIX");

    public final String name;

    public Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
