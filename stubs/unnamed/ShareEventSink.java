// Stands in for the Flutter embedding's EventChannel event sink.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for Flutter's EventChannel sink: events go out as success envelopes on the channel,
 * only while the stream has not ended and this is still the channel's active sink.
 */
public final class ShareEventSink {
    public final ChannelHolder channel;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public ShareEventSink(ChannelHolder channel) {
        this.channel = channel;
    }

    public void send(Object event) {
        if (cancelled.get() || ((AtomicReference) channel.second).get() != this) {
            return;
        }
        ChannelHolder eventChannel = (ChannelHolder) channel.third;
        ((Messenger) eventChannel.first).send((String) eventChannel.second, ((ReplyCodec) eventChannel.third).encodeSuccessEnvelope(event));
    }
}
