// Stands in for the Flutter embedding's BasicMessageChannel.MessageHandler.
package unnamed;

/** Stands in for Flutter's BasicMessageChannel.MessageHandler (ResultConsumer is the same). */
public interface MessageListener extends ResultConsumer {
}
