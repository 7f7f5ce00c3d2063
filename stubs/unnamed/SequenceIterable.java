// Stands in for kotlin-stdlib's SequencesKt.asIterable.
package unnamed;

import java.util.Iterator;

public class SequenceIterable implements Iterable {
    public final ItemSequence sequence;

    public SequenceIterable(ItemSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
