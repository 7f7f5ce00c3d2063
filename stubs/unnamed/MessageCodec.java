// Stands in for the Flutter embedding's MessageCodec.
package unnamed;

import java.nio.ByteBuffer;

/** Stands in for Flutter's MessageCodec: a value to and from message bytes. */
public interface MessageCodec {
    ByteBuffer encode(Object message);

    Object decode(ByteBuffer message);
}
