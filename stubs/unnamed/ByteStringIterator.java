// Stands in for protobuf's ByteString.AbstractByteIterator over a literal byte string.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ByteStringIterator implements Iterator {
    private final ArrayByteString bytes;
    private int position;

    public ByteStringIterator(ArrayByteString bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean hasNext() {
        return position < bytes.size();
    }

    @Override
    public Object next() {
        if (position >= bytes.size()) {
            throw new NoSuchElementException();
        }
        return bytes.byteAt(position++);
    }
}
