// Stands in for protobuf's CompositeMessageInfoFactory: no job reaches it.
package unnamed;

/** Stands in for protobuf's CompositeMessageInfoFactory (no job reaches it). */
public class MessageInfoRegistry implements MessageInfoFactory {
    public MessageInfoFactory[] factories;
}
