// Stands in for protobuf's GeneratedMessageLite (m() = getParserForType, j = dynamicMethod): the same type as LiteMessage.
package unnamed;

public abstract class GeneratedMessageLite extends LiteMessage {
    public static void registerDefaultInstance(Class type, GeneratedMessageLite defaultInstance) {
        LiteMessage.registerDefaultInstance(type, defaultInstance);
    }

    public static GeneratedMessageLite parseFrom(GeneratedMessageLite defaultInstance, ByteStrings data, ExtensionRegistryLite registry) throws KeysetParseException {
        // Ignores registry and passes null, where protobuf parses with the given extension
        // registry.
        return (GeneratedMessageLite) parseMessage(defaultInstance, data, null);
    }

    public abstract Object j(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return j(method);
    }

    public final Object newBuilderForType() {
        return j(4);
    }

    public final MessageParser m() {
        return (MessageParser) j(6);
    }
}
