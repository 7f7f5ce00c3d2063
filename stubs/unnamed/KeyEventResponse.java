// Stands in for the Flutter embedding's KeyEventChannel.EventResponseHandler.
package unnamed;

/** Stands in for Flutter's KeyEventChannel.EventResponseHandler. */
public interface KeyEventResponse {
    void onHandled(boolean isEventHandled);
}
