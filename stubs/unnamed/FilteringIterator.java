// Stands in for the iterator of kotlin-stdlib's FilteringSequence: the items the predicate accepts.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class FilteringIterator implements Iterator {
    public final Iterator source;
    public final FilteringSequence sequence;
    private Object item;
    private boolean ready;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        this.source = sequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        while (!ready && source.hasNext()) {
            Object candidate = source.next();
            // Only items the predicate answers true for are kept, so this always filters;
            // kotlin-stdlib's FilteringSequence keeps the rejected ones instead when sendWhen is
            // false.
            if (Boolean.TRUE.equals(sequence.predicate.apply(candidate))) {
                item = candidate;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return item;
    }
}
