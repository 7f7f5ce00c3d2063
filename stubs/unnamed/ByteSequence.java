// Stands in for protobuf's LiteralByteString as ByteString.copyFrom returns it, and for Tink's util.Bytes (a type URL's bytes): one byte holder serves both.
package unnamed;

public class ByteSequence extends ArrayByteString {
    public ByteSequence(byte[] bytes) {
        super(bytes);
    }
}
