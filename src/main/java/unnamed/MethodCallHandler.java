/*
 * Callback that receives a method call and the result object used to answer it.
 */
package unnamed;

public interface MethodCallHandler {
    void onMethodCall(MethodCall methodCall, MethodResult result);
}
