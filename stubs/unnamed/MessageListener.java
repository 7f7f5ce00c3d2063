package unnamed;

/** Stands in for Flutter's BasicMessageChannel.MessageHandler (ResultConsumer is the same). */
public interface MessageListener extends ResultConsumer {
}
