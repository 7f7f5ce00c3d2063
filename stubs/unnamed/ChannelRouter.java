// Stands in for the Flutter embedding's DartMessenger.
package unnamed;

import android.util.Log;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Flutter's DartMessenger: routes each message from Dart to the handler registered
 * for its channel (no handler: an empty reply; a handler that throws: an empty reply), and sends
 * the Java side's messages through FlutterJNI, matching Dart's replies by reply id.
 */
public final class ChannelRouter implements FlutterJNI.PlatformMessageHandler {
    public final FlutterJNI flutterJNI;
    private final Map<String, ChannelCallback> handlers = new HashMap<>();
    private final Map<Integer, ChannelReply> pendingReplies = new HashMap<>();
    private int nextReplyId = 1;

    public ChannelRouter(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }

    public void registerHandlerWithCodec(String channel, ChannelCallback handler, MainDispatcher taskQueue) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Background task queues are not kept apart here: handlers run on the platform thread. */
    public MainDispatcher prepareCodec(MainDispatcher options) {
        return options;
    }

    /** The channels that have a handler, sorted. */
    public java.util.List<String> channelNames() {
        synchronized (handlers) {
            java.util.List<String> names = new java.util.ArrayList<>(handlers.keySet());
            java.util.Collections.sort(names);
            return names;
        }
    }

    public void sendMessageWithReply(String channel, ByteBuffer message, ChannelReply callback) {
        int replyId = 0;
        if (callback != null) {
            synchronized (pendingReplies) {
                replyId = nextReplyId++;
                pendingReplies.put(replyId, callback);
            }
        }
        if (message == null) {
            flutterJNI.dispatchEmptyPlatformMessage(channel, replyId);
        } else {
            flutterJNI.dispatchPlatformMessage(channel, message, message.position(), replyId);
        }
    }

    @Override
    public void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData) {
        ChannelCallback handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
            return;
        }
        try {
            if (message != null) {
                message.order(ByteOrder.nativeOrder());
            }
            handler.onMessage(message, new PlatformMessageReply(flutterJNI, replyId));
        } catch (Exception e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
        } finally {
            flutterJNI.cleanupMessageData(messageData);
        }
    }

    @Override
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        ChannelReply callback;
        synchronized (pendingReplies) {
            callback = pendingReplies.remove(replyId);
        }
        if (callback != null) {
            if (reply != null) {
                reply.order(ByteOrder.nativeOrder());
            }
            callback.reply(reply);
        }
    }
}
