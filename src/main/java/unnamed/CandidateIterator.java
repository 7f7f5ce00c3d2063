package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazy iterator over the payload candidates of WidgetRangeCache.selectPayload. nextStep is the
 * PayloadCandidateSource that yields them one at a time into nextValue; a candidate may be null.
 */
public final class CandidateIterator implements Iterator {
    public Object nextStep;
    public Object nextValue;
    public boolean hasValue;

    @Override
    public final boolean hasNext() {
        if (!hasValue) {
            hasValue = ((PayloadCandidateSource) nextStep).yieldNext();
        }
        return hasValue;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        hasValue = false;
        Object value = nextValue;
        nextValue = null;
        return value;
    }
}
