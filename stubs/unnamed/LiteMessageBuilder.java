// Stands in for protobuf's GeneratedMessageLite.Builder (a default instance and the instance being built).
package unnamed;

public class LiteMessageBuilder {
    public final LiteMessage defaultInstance;
    public LiteMessage instance;
    public boolean isBuilt;

    public LiteMessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (LiteMessage) defaultInstance.dynamicMethod(3);
    }

    /**
     * After build, this starts from an empty instance; protobuf copies the built fields over.
     */
    public final void copyOnWrite() {
        if (isBuilt) {
            instance = (LiteMessage) defaultInstance.dynamicMethod(3);
            isBuilt = false;
        }
    }

    public final LiteMessage build() {
        isBuilt = true;
        return instance;
    }

    public final LiteMessageBuilder duplicate() {
        LiteMessageBuilder copy = new LiteMessageBuilder(defaultInstance);
        copy.instance = build();
        return copy;
    }
}
