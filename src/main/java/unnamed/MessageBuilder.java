/*
 * Builder around a BuiltMessage instance; each of the three setters calls copyOnWrite before
 * applying its single field to the instance.
 */
package unnamed;

public final class MessageBuilder extends LiteMessageBuilder implements ProtoMessageView {
    @Override 
    public final LiteMessage getUnknownFields() {
        // Returns the defaultInstance field, not the instance the setters edit.
        return this.defaultInstance;
    }

    @Override 
    public final Object clone() {
        // Cloning delegates to the inherited duplicate method.
        return duplicate();
    }

    public final void setContent(OutputPrefixType outputPrefixType) {
        // copyOnWrite must come before the write, and every setter keeps this order.
        copyOnWrite();
        BuiltMessage.applyContent((BuiltMessage) this.instance, outputPrefixType);
    }

    public final void setName(String str) {
        copyOnWrite();
        BuiltMessage.applyName((BuiltMessage) this.instance, str);
    }

    public final void setSignature(ByteStrings byteStrings) {
        copyOnWrite();
        BuiltMessage.applySignature((BuiltMessage) this.instance, byteStrings);
    }

    public MessageBuilder(LiteMessage uuVar) {
        super(uuVar);
    }
}
