// Stands in for the Flutter embedding's BinaryMessenger.BinaryMessageHandler.
package unnamed;

import java.nio.ByteBuffer;

/** Stands in for Flutter's BinaryMessenger.BinaryMessageHandler: one channel's incoming bytes. */
public interface ChannelCallback {
    void onMessage(ByteBuffer message, ChannelReply reply);
}
