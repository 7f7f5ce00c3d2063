/*
 * Wraps a byte array as a byte string whose size is the array length and whose bytes are read
 * straight from the array. Equality first checks size, then, between two array-backed strings,
 * uses both cached hashes as a shortcut before comparing byte by byte; any other kind of byte
 * string is left to decide by its own equals.
 */
package unnamed;

import java.util.Iterator;

public class ArrayByteString extends ByteStrings {
    /**
     * Kept by reference, not copied, so later writes to the array show through byteAt, size and
     * equals.
     */
    public final byte[] bytes;

    public ArrayByteString(byte[] bytes) {
        // Zero means no hash is cached yet; equals reads zero as unknown, not as a mismatch.
        this.hash = 0;
        // A null array fails here with NullPointerException before the field is set.
        bytes.getClass();
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public void copyTo(byte[] target, int length) {
        // Copies the first length bytes to the start of target; length must fit both arrays, or arraycopy
        // throws.
        System.arraycopy(this.bytes, 0, target, 0, length);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ByteStrings) {
            if (size() != ((ByteStrings) obj).size()) {
                return false;
            }
            // Two empty strings are equal without reading either array.
            if (size() == 0) {
                return true;
            }
            if (obj instanceof ArrayByteString) {
                ArrayByteString that = (ArrayByteString) obj;
                int ownHash = this.hash;
                int otherHash = that.hash;
                // Hashes decide only when both are set: 17 against 42 returns false at once, while
                // 0 against 42 falls through to the byte loop.
                if (ownHash != 0 && otherHash != 0 && ownHash != otherHash) {
                    return false;
                }
                int size = size();
                if (size > that.size()) {
                    throw new IllegalArgumentException("Length too large: " + size + size());
                }
                if (size > that.size()) {
                    throw new IllegalArgumentException(StringKeys.builderAround(size, "Ran off end of other: 0, ", ", ")
                            .append(that.size()).toString());
                }
                byte[] ownBytes = this.bytes;
                byte[] otherBytes = that.bytes;
                // offset() is 0 here, so the loop walks indices 0 to size-1 of both arrays in
                // step.
                int end = offset() + size;
                int thisIndex = offset();
                int thatIndex = that.offset();
                while (thisIndex < end) {
                    if (ownBytes[thisIndex] != otherBytes[thatIndex]) {
                        return false;
                    }
                    thisIndex++;
                    thatIndex++;
                }
                return true;
            }
            // The other object decides, so its own comparison rules give the result.
            return obj.equals(this);
        }
        return false;
    }

    public int offset() {
        return 0;
    }

    public byte byteAtUnchecked(int i) {
        return this.bytes[i];
    }

    @Override
    public final Iterator iterator() {
        return new ByteStringIterator(this);
    }

    @Override
    public int size() {
        return this.bytes.length;
    }
}
