// Stands in for the Flutter embedding's BinaryMessenger.BinaryReply.
package unnamed;

import java.nio.ByteBuffer;

/** Stands in for Flutter's BinaryMessenger.BinaryReply: the bytes of one reply (null: empty). */
public interface ChannelReply {
    void reply(ByteBuffer reply);
}
