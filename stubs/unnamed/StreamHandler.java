// Stands in for the Flutter embedding's EventChannel.StreamHandler.
package unnamed;

/** Stands in for Flutter's EventChannel.StreamHandler (onListen with its arguments dropped). */
public interface StreamHandler {
    void onListen(ShareEventSink sink);

    void onCancel();
}
