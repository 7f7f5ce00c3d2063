// Stands in for the Flutter embedding's MethodChannel.
package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Stands in for Flutter's MethodChannel (CallChannel is the same class): decodes each call from
 * Dart, hands it to the handler with one result object, and encodes that result's success, error
 * or not-implemented answer as the reply. A handler that throws answers an error. invokeMethod
 * sends a call to Dart.
 */
public class Completer {
    public final MessageChannelApi messenger;
    public final String name;
    public final ReplyCodec codec;

    public Completer(Messenger messenger, String name) {
        this(messenger, name, StandardMessageCodecs.DEFAULT);
    }

    public Completer(Messenger messenger, String name, ReplyCodec codec) {
        this.messenger = (MessageChannelApi) messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(MethodCallHandler handler) {
        messenger.registerHandler(name, handler == null ? null : new IncomingCall(handler));
    }

    public final void attach(MethodCallHandler handler) {
        setHandler(handler);
    }

    public final void setMethodCallHandler(MethodCallHandler handler) {
        setHandler(handler);
    }

    /** Calls a method on the Dart side of this channel, without waiting for Dart's answer. */
    public void invokeMethod(String method, Object arguments) {
        messenger.sendMessage(name, codec.encodeMethodCall(new MethodCall(arguments, method)));
    }

    final class IncomingCall implements ChannelCallback {
        final MethodCallHandler handler;

        IncomingCall(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, ChannelReply reply) {
            try {
                handler.onMethodCall(codec.decodeMethodCall(message), new Reply(reply, codec));
            } catch (RuntimeException e) {
                Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelopeWithStacktrace("error", e.getMessage(), null, StandardMessageCodecs.stackTrace(e)));
            }
        }
    }

    /** The result object a handler gets: its answer is encoded and sent back to Dart, once. */
    public static final class Reply extends PendingCall {
        final ChannelReply reply;
        final ReplyCodec codec;

        Reply(ChannelReply reply, ReplyCodec codec) {
            this.reply = reply;
            this.codec = codec;
        }

        @Override
        public void success(Object result) {
            reply.reply(codec.encodeSuccessEnvelope(result));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
        }

        @Override
        public void notImplemented() {
            reply.reply(null);
        }
    }
}
