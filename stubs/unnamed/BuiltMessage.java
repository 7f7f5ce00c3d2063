// Stands in for Tink's proto KeyTemplate (type URL, value and output prefix type), with its generated setters.
package unnamed;

public class BuiltMessage extends LiteMessage {
    public String typeUrl = "";
    public ByteStrings value = ByteStrings.EMPTY;
    public OutputPrefixType outputPrefixType = OutputPrefixType.UNKNOWN_PREFIX;

    public static void applyName(BuiltMessage message, String typeUrl) {
        message.typeUrl = typeUrl;
    }

    public static void applySignature(BuiltMessage message, ByteStrings value) {
        message.value = value;
    }

    public static void applyContent(BuiltMessage message, OutputPrefixType type) {
        message.outputPrefixType = type;
    }

    @Override
    public Object dynamicMethod(int method) {
        return method == 3 ? new BuiltMessage() : null;
    }
}
