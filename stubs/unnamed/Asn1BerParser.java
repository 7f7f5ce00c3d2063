// Stands in for apksig's Asn1BerParser; the integer and base-128 readers are here, the reflective parsers are not (nothing reaches them).
package unnamed;

import java.math.BigInteger;
import java.nio.ByteBuffer;

public class Asn1BerParser {
    public static BigInteger integerToBigInteger(ByteBuffer contents) {
        byte[] bytes = new byte[contents.remaining()];
        contents.get(bytes);
        return bytes.length == 0 ? BigInteger.ZERO : new BigInteger(bytes);
    }

    public static long decodeBase128UnsignedLong(ByteBuffer contents) throws ValidationBase {
        long value = 0;
        while (contents.hasRemaining()) {
            if (value > 0x1ffffffffffffffL) {
                throw new ValidationBase("Base-128 number too large");
            }
            int b = contents.get() & 0xff;
            value = (value << 7) | (b & 0x7f);
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new ValidationBase("Truncated base-128 encoded input: missing terminating byte, with highest bit not set");
    }

    /**
     * This stub's two reflective parsers, w and x, always throw UnsupportedOperationException,
     * whereas apksig's Asn1BerParser decodes BER values into annotated classes.
     */
    public static Object w(BerDataValue value, Class type) throws ValidationBase {
        throw new UnsupportedOperationException();
    }

    public static Object x(BerDataValue value, Class type, boolean lenient) throws ValidationBase {
        throw new UnsupportedOperationException();
    }
}
