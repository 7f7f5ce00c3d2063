// Stands in for protobuf's GeneratedMessageInfoFactory / empty factory: no job reaches it.
package unnamed;

/** Stands in for protobuf's GeneratedMessageInfoFactory / empty factory (no job reaches it). */
public class MessageInfoSource implements MessageInfoFactory {
    public static final MessageInfoSource defaultInfo = new MessageInfoSource(0);
    public final int kind;

    public MessageInfoSource(int kind) {
        this.kind = kind;
    }
}
