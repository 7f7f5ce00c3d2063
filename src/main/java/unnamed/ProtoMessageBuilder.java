/*
 * Wraps a ProtoMessage; getProto returns the inherited proto field, and clone returns the
 * inherited copy's result.
 */
package unnamed;

public final class ProtoMessageBuilder extends KeysetProtoBuilder implements CloneableState {
    @Override
    public final ProtoMessage getProto() {
        return proto;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ProtoMessageBuilder(ProtoMessage proto) {
        super(proto);
    }
}
