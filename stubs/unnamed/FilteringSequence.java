// Stands in for kotlin-stdlib's FilteringSequence (sequence.filter { }).
package unnamed;

import java.util.Iterator;
import java.util.function.Function;

public class FilteringSequence implements ItemSequence {
    public final ItemSequence sequence;
    public final Function<Object, Object> predicate;

    /**
     * Keeps only predicate-true items, with no counterpart to Kotlin's sendWhen=false.
     */
    public FilteringSequence(ItemSequence sequence, Function<Object, Object> predicate, int flags) {
        this.sequence = sequence;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
