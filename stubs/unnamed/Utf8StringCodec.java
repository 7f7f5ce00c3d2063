// Stands in for the Flutter embedding's StringCodec (UTF-8).
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** Stands in for Flutter's StringCodec (UTF-8). */
public final class Utf8StringCodec {
    /** A direct buffer left at position = length, as the messenger sends position() bytes. */
    public static ByteBuffer encodeString(String message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    public static String decodeString(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
