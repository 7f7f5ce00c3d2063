package unnamed;

/** MethodChannel.Result (see MethodResult). */
public abstract class ChannelResult extends PendingReply {
}
