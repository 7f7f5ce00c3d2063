/*
 * Messenger contract for named channels: register handlers, optionally with a codec, and send
 * ByteBuffer messages with or without a reply callback.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface MessageChannelApi extends Messenger {
    void registerHandler(String channel, ChannelCallback handler);

    void registerHandlerWithCodec(String channel, ChannelCallback handler, MainDispatcher codec);

    MainDispatcher prepareCodec(MainDispatcher options);

    void sendMessage(String channel, ByteBuffer message);

    void sendMessageWithReply(String channel, ByteBuffer message, ChannelReply callback);
}
