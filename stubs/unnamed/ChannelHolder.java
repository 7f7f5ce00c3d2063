// Stands in for the Flutter embedding's EventChannel and its request handler (one name, two roles).
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stands in for Flutter's EventChannel, in two roles under one name: the channel (first = its
 * messenger, second = its name, third = its codec) and the channel's request handler (first = the
 * StreamHandler, second = the active sink as an AtomicReference, third = the channel). Dart's
 * "listen" makes a new sink (cancelling an active one first) and "cancel" ends the active one.
 */
public final class ChannelHolder implements ChannelCallback {
    public final Object first;
    public final Object second;
    public final Object third;

    public ChannelHolder(Messenger messenger, String name) {
        this.first = messenger;
        this.second = name;
        this.third = StandardMessageCodecs.DEFAULT;
    }

    private ChannelHolder(StreamHandler handler, ChannelHolder channel) {
        this.first = handler;
        this.second = new AtomicReference();
        this.third = channel;
    }

    public void setStreamHandler(StreamHandler handler) {
        ((MessageChannelApi) first).registerHandler((String) second, handler == null ? null : new ChannelHolder(handler, this));
    }

    @Override
    public void onMessage(ByteBuffer message, ChannelReply reply) {
        ChannelHolder channel = (ChannelHolder) third;
        ReplyCodec codec = (ReplyCodec) channel.third;
        StreamHandler handler = (StreamHandler) first;
        AtomicReference activeSink = (AtomicReference) second;
        MethodCall call = codec.decodeMethodCall(message);
        if (call.method.equals("listen")) {
            ShareEventSink sink = new ShareEventSink(this);
            if (activeSink.getAndSet(sink) != null) {
                try {
                    handler.onCancel();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + channel.second, "Failed to close existing event stream", e);
                }
            }
            try {
                handler.onListen(sink);
                reply.reply(codec.encodeSuccessEnvelope(null));
            } catch (RuntimeException e) {
                activeSink.set(null);
                Log.e("EventChannel#" + channel.second, "Failed to open event stream", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        } else if (call.method.equals("cancel")) {
            if (activeSink.getAndSet(null) != null) {
                try {
                    handler.onCancel();
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + channel.second, "Failed to close event stream", e);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else {
                reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
            }
        } else {
            reply.reply(null);
        }
    }
}
