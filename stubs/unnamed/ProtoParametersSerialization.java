// Stands in for Tink's ProtoParametersSerialization (the KeyTemplate message and its type URL).
package unnamed;

public final class ProtoParametersSerialization {
    public final int kind;
    public final KeyTemplate keyTemplate;
    public final Bytes typeUrl;

    public ProtoParametersSerialization(int kind, KeyTemplate template, Bytes typeUrl) {
        this.kind = kind;
        this.keyTemplate = template;
        this.typeUrl = typeUrl;
    }
}
