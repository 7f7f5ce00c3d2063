// Stands in for Tink's Hex.encode and apksig's ApkSigningBlockUtilsLite byte helpers (one class holds both).
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

public class ByteUtils {
    public static String hexEncode(byte[] bytes) {
        return toHex(bytes);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static ByteBuffer getLengthPrefixedSlice(ByteBuffer source) throws UpdateVerificationException {
        if (source.remaining() < 4) {
            throw new UpdateVerificationException("Remaining buffer too short to contain length of length-prefixed field. Remaining: " + source.remaining());
        }
        int length = source.getInt();
        if (length < 0) {
            throw new IllegalArgumentException("Negative length");
        }
        if (length > source.remaining()) {
            throw new UpdateVerificationException("Length-prefixed field longer than remaining buffer. Field length: " + length + ", remaining: " + source.remaining());
        }
        ByteBuffer slice = source.slice();
        slice.limit(length);
        slice.order(source.order());
        source.position(source.position() + length);
        return slice;
    }

    public static byte[] readLengthPrefixedBytes(ByteBuffer source) throws UpdateVerificationException {
        int length = source.getInt();
        if (length < 0) {
            throw new UpdateVerificationException("Negative length");
        }
        if (length > source.remaining()) {
            throw new UpdateVerificationException("Underflow while reading length-prefixed value. Length: " + length + ", available: " + source.remaining());
        }
        byte[] result = new byte[length];
        source.get(result);
        return result;
    }

    /** The signatures that a platform in [minSdk, maxSdk] checks, by algorithm id. */
    public static ArrayList getSignaturesToVerify(ArrayList signatures, int minSdk, int maxSdk, boolean onlyJca) throws ChainException {
        // Unlike apksig, this stub ignores minSdk and onlyJca, keeps every signature whose
        // algorithm minSdkVersion is at most maxSdk instead of only the strongest per minimum SDK,
        // and never throws when minSdk is below every signature's minimum.
        ArrayList result = new ArrayList();
        for (Object item : signatures) {
            if (((SignatureEntry) item).algorithm.minSdkVersion <= maxSdk) {
                result.add(item);
            }
        }
        if (result.isEmpty()) {
            throw new ChainException("No supported signature");
        }
        Collections.sort(result, (a, b) -> Integer.compare(((SignatureEntry) a).algorithm.id, ((SignatureEntry) b).algorithm.id));
        return result;
    }
}
