/*
 * Builder tied to a parent ProtoMessage, whose clone produces a copy through copyBuilder instead
 * of Object.clone.
 */
package unnamed;

public final class CloneableWrapper extends KeysetProtoBuilder implements HasParent {
    public CloneableWrapper(ProtoMessage parent) {
        super(parent);
    }

    @Override
    public final ProtoMessage getParent() {
        return this.parent;
    }

    @Override
    public Object clone() {
        return copyBuilder();
    }
}
