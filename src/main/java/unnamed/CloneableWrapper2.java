package unnamed;

public final class CloneableWrapper2 extends KeysetProtoBuilder implements CloneableState {
    @Override
    public final ProtoMessage getProto() {
        return proto;
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public CloneableWrapper2(ProtoMessage proto) {
        super(proto);
    }
}
