// Stands in for protobuf's ByteString (an immutable byte sequence).
package unnamed;

import java.util.Iterator;

public abstract class ByteStrings implements Iterable {
    public static final ByteSequence EMPTY = new ByteSequence(new byte[0]);

    protected int hash;

    public static ByteSequence copyFrom(byte[] bytes, int offset, int size) {
        byte[] copy = new byte[size];
        System.arraycopy(bytes, offset, copy, 0, size);
        return new ByteSequence(copy);
    }

    public abstract byte byteAt(int index);

    public abstract void copyTo(byte[] target, int size);

    public abstract int size();

    @Override
    public abstract Iterator iterator();

    public final byte[] toByteArray() {
        int size = size();
        byte[] result = new byte[size];
        copyTo(result, size);
        return result;
    }
}
