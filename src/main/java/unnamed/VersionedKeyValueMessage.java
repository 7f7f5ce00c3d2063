/*
 * A message holding an int version as field 1 and a byte-string keyValue as field 3. One shared
 * default instance is registered in the static block and serves as the template for newBuilder,
 * parseFrom and the parser. The method j maps each request kind to the object it returns: field
 * info, a new message, a builder, the default instance or the lazily built parser.
 */
package unnamed;

public final class VersionedKeyValueMessage extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Volatile so that a parser published by one thread inside j is seen fully built by other
     * threads; it stays null until first requested.
     */
    private static volatile MessageParser PARSER = null;
    private static final VersionedKeyValueMessage DEFAULT_INSTANCE = new VersionedKeyValueMessage();
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteStrings keyValue_;
    private int version_;

    static {
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValueMessage.class, DEFAULT_INSTANCE);
    }

    public VersionedKeyValueMessage() {
        // keyValue starts as the empty byte string rather than null, and version starts at 0.
        this.keyValue_ = ByteStrings.EMPTY;
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static VersionedKeyValueMessage parseFrom(ByteStrings data, ExtensionRegistryLite extensionRegistry) throws KeysetParseException {
        return (VersionedKeyValueMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser getParserForType() {
        return DEFAULT_INSTANCE.m();
    }

    public final ByteStrings getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object j(int methodToInvoke) {
        // Kind 0 returns the byte 1, kind 2 the field info, 3 a fresh message, 4 a builder on the
        // default instance, 5 the default instance itself and 6 the shared parser.
        int typeKind = StringKeys.methodKind(methodToInvoke);
        switch (typeKind) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // Names the fields version_ then keyValue_, in field-number order.
                Object[] objects = new Object[]{"version_", "keyValue_"};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new VersionedKeyValueMessage();
            case 4:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the first read skips the lock once a parser exists, and
                // the second read inside the lock keeps two threads from each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    /**
     * Static setter that writes straight into the given message's field.
     */
    public static void setKeyValue(VersionedKeyValueMessage msg, ByteStringValue value) {
        msg.keyValue_ = value;
    }
}
