// Stands in for protobuf's GeneratedMessageLite under its R8 member names (w = registerDefaultInstance, t = parseFrom, i() = newBuilder, m() = parser, j = dynamicMethod): the same type as LiteMessage.
package unnamed;

public abstract class uu extends LiteMessage {
    public static void w(Class type, uu defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public static uu t(uu defaultInstance, ByteStrings data, sm registry) throws KeysetParseException {
        return (uu) parseMessage(defaultInstance, data, null);
    }

    public abstract Object j(int method);

    @Override
    public final Object dynamicMethod(int method) {
        return j(method);
    }

    public final Object i() {
        return j(4);
    }

    public final MessageParser m() {
        return (MessageParser) j(6);
    }
}
