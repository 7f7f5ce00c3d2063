/*
 * Iterates integers from a start to an inclusive end by a fixed step. A positive step counts up,
 * and any other step counts down.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator, KMappedMarker {
    public final int end;
    public boolean hasRemaining;
    public int next;
    public final int step;

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    public IntRangeIterator(int rangeStart, int end, int step) {
        this.step = step;
        this.end = end;
        boolean inRange;
        if (step > 0) {
            inRange = rangeStart <= end;
        } else {
            inRange = rangeStart >= end;
        }
        this.hasRemaining = inRange;
        // An empty range puts next at end and clears hasRemaining, so hasNext is false from the
        // start.
        if (!inRange) {
            rangeStart = end;
        }
        this.next = rangeStart;
    }

    public final int nextInt() {
        int value = this.next;
        // When next lands exactly on end, it is returned once and hasRemaining is cleared, and a
        // second call throws. For example, start 1, end 5 and step 2 yields 1, 3 and 5.
        if (value == this.end) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
            return value;
        }
        this.next = this.step + value;
        return value;
    }
}
