// Stands in for Tink's LegacyProtoParameters (parameters kept as their proto serialization).
package unnamed;

public final class LegacyProtoParameters extends TinkParameters {
    public final ProtoParametersSerialization serialization;

    public LegacyProtoParameters(ProtoParametersSerialization serialization) {
        this.serialization = serialization;
    }
}
