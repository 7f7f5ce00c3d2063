// Stands in for the Flutter embedding's EventChannel.StreamHandler.
package unnamed;

/** Stands in for Flutter's EventChannel.StreamHandler: t is onListen (its arguments dropped). */
public interface StreamHandler {
    void t(ShareEventSink sink);

    void onCancel();
}
