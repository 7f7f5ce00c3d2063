// Stands in for the Flutter embedding's MethodChannel.Result (see MethodResult).
package unnamed;

/** MethodChannel.Result (see MethodResult); parent is the result a wrapper forwards to. */
public abstract class PendingReply extends PluginResult {
    public Object parent;

    public final void reply(Object result) {
        success(result);
    }

    public final void fail(String errorCode, String errorMessage, Object errorDetails) {
        error(errorCode, errorMessage, errorDetails);
    }
}
