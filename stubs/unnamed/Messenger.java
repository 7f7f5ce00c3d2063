// Stands in for the Flutter embedding's BinaryMessenger as plugins see it.
package unnamed;

import java.nio.ByteBuffer;

/** Stands in for Flutter's BinaryMessenger as plugins see it (MessageChannelApi is the whole of it). */
public interface Messenger {
    void sendMessage(String channel, ByteBuffer message);

    default void send(String channel, ByteBuffer message) {
        sendMessage(channel, message);
    }
}
