// Stands in for Tink's ProtoParametersSerialization (the KeyTemplate message and its type URL).
package unnamed;

public final class gd0 {
    public final int kind;
    public final Object i;
    public final wc typeUrl;

    public gd0(int kind, yz template, wc typeUrl) {
        this.kind = kind;
        this.i = template;
        this.typeUrl = typeUrl;
    }
}
