// Stands in for protobuf's GeneratedMessageLite.Builder as several Tink protos use it: the default instance sits in a field whose name and type vary per message.
package unnamed;

public class KeysetProtoBuilder {
    public final LiteMessage message;
    public final GeneratedMessageLite defaultInstance;
    public final Keyset keyset;
    public final ProtoMessage parent;
    public final ProtoMessage proto;
    public final StateValue state;
    public LiteMessage instance;
    public boolean isBuilt;

    public KeysetProtoBuilder(LiteMessage defaultInstance) {
        this.message = defaultInstance;
        this.defaultInstance = defaultInstance instanceof GeneratedMessageLite ? (GeneratedMessageLite) defaultInstance : null;
        this.keyset = defaultInstance instanceof Keyset ? (Keyset) defaultInstance : null;
        this.parent = defaultInstance instanceof ProtoMessage ? (ProtoMessage) defaultInstance : null;
        this.proto = this.parent;
        this.state = defaultInstance instanceof StateValue ? (StateValue) defaultInstance : null;
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(3);
    }

    /**
     * After build, this starts from a fresh empty instance; protobuf's builder copies the built
     * message's fields into the new one.
     */
    public final void copyOnWrite() {
        if (isBuilt) {
            instance = (LiteMessage) message.dynamicMethod(3);
            isBuilt = false;
        }
    }

    public final LiteMessage build() {
        isBuilt = true;
        return instance;
    }

    public final KeysetProtoBuilder copyBuilder() {
        KeysetProtoBuilder copy = new KeysetProtoBuilder(message);
        copy.instance = build();
        return copy;
    }

    public final KeysetProtoBuilder copy() {
        return copyBuilder();
    }

    public final KeysetProtoBuilder copyState() {
        return copyBuilder();
    }
}
