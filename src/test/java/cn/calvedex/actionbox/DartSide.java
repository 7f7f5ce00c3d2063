package cn.calvedex.actionbox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.MethodCall;
import unnamed.StandardMessageCodecs;

/**
 * Plays the Dart side in tests, through the FlutterJNI stand-in of an engine: calls a method on a
 * channel and decodes the reply with the standard codec, and reads what the Java side sent.
 */
public final class DartSide {
    private static final AtomicInteger nextReplyId = new AtomicInteger(1);
    private static final StandardMessageCodecs CODEC = StandardMessageCodecs.DEFAULT;

    public final FlutterJNI jni;

    public DartSide(FlutterJNI jni) {
        this.jni = jni;
    }

    /** The engine of a started MainActivity (or WidgetEditorActivity). */
    public static DartSide of(MainActivity activity) {
        return new DartSide(activity.engine.flutterJNI);
    }

    /** The newest engine that was asked to run the given Dart entrypoint. */
    public static DartSide running(String entrypoint) {
        synchronized (FlutterJNI.instances) {
            for (int i = FlutterJNI.instances.size() - 1; i >= 0; i--) {
                if (FlutterJNI.instances.get(i).entrypoints.contains(entrypoint)) {
                    return new DartSide(FlutterJNI.instances.get(i));
                }
            }
        }
        return null;
    }

    /** A decoded reply: not (yet) replied, not implemented (empty reply), a value, or an error. */
    public static final class Reply {
        public boolean replied;
        public boolean notImplemented;
        public Object value;
        public String errorCode;
        public String errorMessage;
        public Object errorDetails;

        @Override
        public String toString() {
            return !replied ? "no reply" : notImplemented ? "not implemented" : errorCode != null ? "error " + errorCode + ": " + errorMessage : "success " + value;
        }
    }

    /** Sends a method call from Dart; returns its reply id. */
    public int send(String channel, String method, Object arguments) {
        int replyId = nextReplyId.getAndIncrement();
        ByteBuffer message = CODEC.encodeMethodCall(new MethodCall(arguments, method));
        message.rewind();
        jni.handlePlatformMessage(channel, message, replyId, 0);
        return replyId;
    }

    /** The reply the Java side gave to the message with this reply id so far. */
    public Reply reply(int replyId) {
        Reply reply = new Reply();
        if (!jni.replies.containsKey(replyId)) {
            return reply;
        }
        reply.replied = true;
        byte[] bytes = jni.replies.get(replyId);
        if (bytes == null || bytes.length == 0) {
            reply.notImplemented = true;
            return reply;
        }
        try {
            reply.value = CODEC.decodeEnvelope(ByteBuffer.wrap(bytes).order(ByteOrder.nativeOrder()));
        } catch (StandardMessageCodecs.ErrorEnvelope e) {
            reply.errorCode = e.code;
            reply.errorMessage = e.getMessage();
            reply.errorDetails = e.details;
        }
        return reply;
    }

    /** Sends a method call, runs what the main looper has queued, and returns the reply. */
    public Reply call(String channel, String method, Object arguments) {
        int replyId = send(channel, method, arguments);
        shadowOf(Looper.getMainLooper()).idle();
        return reply(replyId);
    }

    /** Waits (up to 5 s) for the reply to a call whose work runs off the main thread and answers on it. */
    public Reply await(int replyId) throws InterruptedException {
        Reply reply = reply(replyId);
        for (int i = 0; i < 500 && !reply.replied; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            reply = reply(replyId);
        }
        return reply;
    }

    /** What the Java side sent on a channel, in order (null for an empty message). */
    public List<FlutterJNI.Message> sent(String channel) {
        List<FlutterJNI.Message> result = new ArrayList<>();
        for (FlutterJNI.Message message : jni.sent) {
            if (message.channel.equals(channel)) {
                result.add(message);
            }
        }
        return result;
    }

    /** The events sent on an event channel: each success value, or the ErrorEnvelope of an error. */
    public List<Object> events(String channel) {
        List<Object> result = new ArrayList<>();
        for (FlutterJNI.Message message : sent(channel)) {
            try {
                result.add(message.bytes == null ? null : CODEC.decodeEnvelope(ByteBuffer.wrap(message.bytes).order(ByteOrder.nativeOrder())));
            } catch (StandardMessageCodecs.ErrorEnvelope e) {
                result.add(e);
            }
        }
        return result;
    }
}
