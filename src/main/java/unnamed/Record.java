/*
 * Holds a version, a payload and a size, filled either from a name or from a byte buffer.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class Record {
    public final int version;
    /**
     * Typed Comparable because, depending on the constructor, it holds either a String or a
     * ByteBuffer.
     */
    public final Comparable payload;
    public final int xcrc_size;

    public Record(int version, String name, double density, double scaleFactor, double scaledDensity, double fontScale, int screenWidthDp, int heightDp, ByteBuffer buffer) {
        this.version = version;
        this.payload = name;
        // This constructor stores the screen width in dp as the size.
        this.xcrc_size = screenWidthDp;
    }

    public Record(int version, ByteBuffer payloadBuffer, int payloadSize) {
        this.version = version;
        this.payload = payloadBuffer;
        this.xcrc_size = payloadSize;
    }
}
