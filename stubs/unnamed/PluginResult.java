// Stands in for the Flutter embedding's MethodChannel.Result (see MethodResult).
package unnamed;

/** MethodChannel.Result (see MethodResult) with the short name some callers use. */
public abstract class PluginResult implements MethodResult {
    public final void finish(Object result) {
        success(result);
    }
}
