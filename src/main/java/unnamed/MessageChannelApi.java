package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends byte buffers on named channels and registers per-channel handlers, optionally with a
 * prepared codec.
 */
public interface MessageChannelApi {
    void registerHandler(String channel, MessageHandler handler);

    void registerHandlerWithCodec(String channel, MessageHandler handler, KindedHelper codec);

    KindedHelper prepareCodec(KindedHelper options);

    void sendMessage(String channel, ByteBuffer message);

    void sendMessageWithReply(String channel, ByteBuffer message, ReplyCallback callback);
}
