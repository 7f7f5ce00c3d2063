// Stands in for the Flutter embedding's MethodChannel.Result (see MethodResult).
package unnamed;

/** MethodChannel.Result (see MethodResult). */
public abstract class PendingCall extends ForwardingResult {
    public final void complete(Object result) {
        success(result);
    }
}
