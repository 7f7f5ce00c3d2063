// Stands in for protobuf's ByteString under its R8 name, as a message field setter takes it.
package unnamed;

public class uc extends ByteSequence {
    public uc(byte[] bytes) {
        super(bytes);
    }
}
