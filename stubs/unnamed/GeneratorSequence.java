// Stands in for kotlin-stdlib's GeneratorSequence (kotlin.sequences.generateSequence(seed, next)).
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Function;

/**
 * The first value comes from initial, each following one from next applied to the one before, up
 * to the first null.
 */
public class GeneratorSequence implements ItemSequence {
    public final Function0 initial;
    public final Function<Object, Object> next;

    public GeneratorSequence(Function0 initial, Function<Object, Object> next, int flags) {
        this.initial = initial;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator<Object>() {
            private Object item;
            private boolean started;
            private boolean ready;

            @Override
            public boolean hasNext() {
                if (!ready) {
                    item = started ? next.apply(item) : initial.invoke();
                    started = true;
                    ready = true;
                }
                return item != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                return item;
            }
        };
    }
}
