package unnamed;

/** Stands in for Flutter's KeyEventChannel.EventResponseHandler. */
public interface KeyEventResponse {
    void onHandled(boolean isEventHandled);
}
