// Stands in for the Flutter embedding's MethodChannel.Result.
package unnamed;

/**
 * Stands in for Flutter's MethodChannel.Result: the answer to one method call. PluginResult,
 * PendingReply, ChannelResult, ForwardingResult and PendingCall are this same type under the
 * names their callers use (one class chain; the channel's reply object is all of them).
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
