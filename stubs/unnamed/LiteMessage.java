// Stands in for protobuf's GeneratedMessageLite. There is no schema runtime here: a message keeps no wire data, so it parses only from empty input and serializes to no bytes.
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    private static final ConcurrentHashMap<Class, LiteMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        DEFAULT_INSTANCES.put(type, defaultInstance);
    }

    public static LiteMessage parseMessage(LiteMessage defaultInstance, ByteStrings data, ExtensionLookup registry) throws MessageParseException {
        if (data.size() != 0) {
            throw new MessageParseException("Protocol message parsing is not available");
        }
        return (LiteMessage) defaultInstance.dynamicMethod(3);
    }

    public abstract Object dynamicMethod(int method);

    public byte[] toBytes() {
        return new byte[0];
    }

    public int sizeOf(FieldWriter writer) {
        return toBytes().length;
    }
}
