// Stands in for the Flutter embedding's DartMessenger.Reply and BasicMessageChannel.Reply (one name, two roles).
package unnamed;

import java.nio.ByteBuffer;

/**
 * One name, two Flutter roles: a binary reply to Dart (DartMessenger.Reply, reply(ByteBuffer)) and
 * a decoded reply to a message the Java side sent (BasicMessageChannel.Reply, onMessage(Object)).
 * Each implementer takes the one it serves.
 */
public interface MessageReply extends ChannelReply {
    @Override
    default void reply(ByteBuffer reply) {
    }

    default void onMessage(Object reply) {
    }
}
