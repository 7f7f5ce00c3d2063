/*
 * Sends a single reply for a Flutter platform message, identified by its message id, back through
 * the JNI bridge. An atomic flag lets only the first reply call reach the bridge, and later calls
 * go to the error reporter.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformMessageReply implements MessageReply {

    public final AtomicBoolean replied = new AtomicBoolean(false);
    public final FlutterJNI jni;
    public final int messageId;

    public PlatformMessageReply(FlutterJNI jni, int messageId) {
        this.jni = jni;
        this.messageId = messageId;
    }

    @Override
    public final void reply(ByteBuffer byteBuffer) {
        // getAndSet checks and sets in one step, so two concurrent callers cannot both reply.
        if (!replied.getAndSet(true)) {
            int messageId = this.messageId;
            FlutterJNI jni = this.jni;
            // A null buffer is sent as an empty response; otherwise the buffer's current position
            // is passed along with it.
            if (byteBuffer == null) {
                jni.invokePlatformMessageEmptyResponseCallback(messageId);
                return;
            } else {
                jni.invokePlatformMessageResponseCallback(messageId, byteBuffer, byteBuffer.position());
                return;
            }
        }
        ErrorReporter.fail("Reply already submitted");
    }
}
