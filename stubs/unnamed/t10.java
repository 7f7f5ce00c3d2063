// Stands in for Tink's LegacyProtoParameters (parameters kept as their proto serialization).
package unnamed;

public final class t10 extends oa0 {
    public final gd0 a;

    public t10(gd0 serialization) {
        this.a = serialization;
    }
}
