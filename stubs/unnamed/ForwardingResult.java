// Stands in for the Flutter embedding's MethodChannel.Result (see MethodResult).
package unnamed;

/** MethodChannel.Result (see MethodResult); delegate is the result a wrapper forwards to. */
public abstract class ForwardingResult extends ChannelResult {
    public Object delegate;
}
