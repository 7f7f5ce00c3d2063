// Stands in for protobuf's ByteString, as a message field setter takes it.
package unnamed;

public class ByteStringValue extends ByteSequence {
    public ByteStringValue(byte[] bytes) {
        super(bytes);
    }
}
