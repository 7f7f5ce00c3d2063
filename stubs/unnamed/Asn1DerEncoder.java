// Stands in for apksig's Asn1DerEncoder; only the tag writer is here, the reflective encoders are not (nothing reaches them).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

public class Asn1DerEncoder {
    /** One DER value: identifier octet(s), definite length, then the contents. */
    public static byte[] createTag(int tagClass, boolean constructed, int tagNumber, byte[][] contents) {
        int length = 0;
        for (byte[] part : contents) {
            length += part.length;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write((tagClass << 6) | (constructed ? 0x20 : 0) | tagNumber);
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        for (byte[] part : contents) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /**
     * Throws UnsupportedOperationException for every value, as do e, f and g; apksig's encoders
     * return the DER bytes instead.
     */
    public static byte[] b(Object value) throws Asn1EncodingException {
        throw new UnsupportedOperationException();
    }

    public static byte[] e(Object value) throws Asn1EncodingException {
        throw new UnsupportedOperationException();
    }

    public static byte[] f(Object value, boolean sorted) throws Asn1EncodingException {
        throw new UnsupportedOperationException();
    }

    public static byte[] g(Collection values, FieldType elementType, boolean sorted) throws Asn1EncodingException {
        throw new UnsupportedOperationException();
    }
}
