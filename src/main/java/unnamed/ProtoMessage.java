package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;

    static {
        ProtoMessage message = new ProtoMessage();
        DEFAULT_INSTANCE = message;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, message);
    }

    public static ProtoMessage parseFrom(ByteStrings data, ExtensionLookup extensionRegistry) throws MessageParseException {
        ProtoMessage defaultInstance = DEFAULT_INSTANCE;
        return (ProtoMessage) LiteMessage.parseMessage(defaultInstance, data, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int index = StringKeys.methodIndex(methodToInvoke);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // Lazily create the parser with double-checked locking.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (ProtoMessage.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new ModuleInitializer();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            ProtoMessage message = DEFAULT_INSTANCE;
            return new MessageSchemaInfo(message, "\u0000\u0000", (Object[]) null);
        }
        return (byte) 1;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
