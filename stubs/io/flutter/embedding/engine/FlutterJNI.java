// Stands in for the Flutter embedding's FlutterJNI: the native engine boundary, recording what Java sends so tests play Dart.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Flutter's FlutterJNI, the boundary to the native engine. There is no native code
 * and no Dart here: it records the entrypoints it is asked to run and what the Java side sends
 * (messages, and replies by reply id), and offers the engine's two calls into Java,
 * handlePlatformMessage (a message from Dart) and handlePlatformMessageResponse (Dart's reply to a
 * message from Java), so that a test can play the Dart side.
 */
public class FlutterJNI {
    /** Every instance made in this process, oldest first. */
    public static final List<FlutterJNI> instances = new ArrayList<>();

    /** What the engine hands messages and replies to (DartMessenger). */
    public interface PlatformMessageHandler {
        void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData);

        void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
    }

    /** A message the Java side sent to Dart; bytes is null for an empty message. */
    public static final class Message {
        public final String channel;
        public final byte[] bytes;
        public final int replyId;

        Message(String channel, byte[] bytes, int replyId) {
            this.channel = channel;
            this.bytes = bytes;
            this.replyId = replyId;
        }
    }

    public final List<String> entrypoints = new ArrayList<>();
    public final List<Message> sent = new ArrayList<>();
    /** Replies the Java side gave to Dart's messages, by reply id; a null value is an empty reply. */
    public final Map<Integer, byte[]> replies = new LinkedHashMap<>();
    public String bundlePath;
    private PlatformMessageHandler platformMessageHandler;
    private boolean attached;

    public FlutterJNI() {
        synchronized (instances) {
            instances.add(this);
        }
    }

    public static FlutterJNI latest() {
        synchronized (instances) {
            return instances.isEmpty() ? null : instances.get(instances.size() - 1);
        }
    }

    public boolean isAttached() {
        return attached;
    }

    public void attachToNative() {
        attached = true;
    }

    public void detachFromNativeAndReleaseResources() {
        attached = false;
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.platformMessageHandler = handler;
    }

    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName, String pathToEntrypointFunction, AssetManager assetManager, List<String> entrypointArgs, long engineId) {
        this.bundlePath = bundlePath;
        entrypoints.add(entrypointFunctionName);
    }

    public void dispatchEmptyPlatformMessage(String channel, int responseId) {
        sent.add(new Message(channel, null, responseId));
    }

    public void dispatchPlatformMessage(String channel, ByteBuffer message, int position, int responseId) {
        sent.add(new Message(channel, copy(message, position), responseId));
    }

    public void invokePlatformMessageEmptyResponseCallback(int responseId) {
        replies.put(responseId, null);
    }

    public void invokePlatformMessageResponseCallback(int responseId, ByteBuffer message, int position) {
        replies.put(responseId, copy(message, position));
    }

    public void cleanupMessageData(long messageData) {
    }

    /** The engine delivers a message from Dart; replyId names Dart's pending reply. */
    public void handlePlatformMessage(String channel, ByteBuffer message, int replyId, long messageData) {
        PlatformMessageHandler handler = this.platformMessageHandler;
        if (handler != null) {
            handler.handleMessageFromDart(channel, message, replyId, messageData);
        } else {
            invokePlatformMessageEmptyResponseCallback(replyId);
        }
    }

    /** The engine delivers Dart's reply to a message the Java side sent with replyId. */
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        PlatformMessageHandler handler = this.platformMessageHandler;
        if (handler != null) {
            handler.handlePlatformMessageResponse(replyId, reply);
        }
    }

    private static byte[] copy(ByteBuffer message, int position) {
        byte[] bytes = new byte[position];
        for (int i = 0; i < position; i++) {
            bytes[i] = message.get(i);
        }
        return bytes;
    }
}
