/*
 * Wraps a proto message in a keyset builder; the stored proto is exposed, and clone returns the
 * builder's copy.
 */
package unnamed;

public final class ForwardingCloneableWrapper extends KeysetProtoBuilder implements CloneableState {
    @Override
    public final ProtoMessage getProto() {
        return proto;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public ForwardingCloneableWrapper(final ProtoMessage proto) {
        super(proto);
    }
}
