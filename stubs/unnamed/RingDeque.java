// Stands in for kotlin-stdlib's ArrayDeque (kotlin.collections.ArrayDeque; size is a field here).
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.NoSuchElementException;

/**
 * Backed by an ArrayList, so removeFirst shifts every element, while Kotlin's circular buffer
 * removes the head in constant time.
 */
public final class RingDeque extends AbstractList {
    public int size;
    private final ArrayList items = new ArrayList();

    @Override
    public final Object get(int index) {
        return items.get(index);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        items.add(index, element);
        size = items.size();
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        Object removed = items.remove(index);
        size = items.size();
        modCount++;
        return removed;
    }

    public final void addLast(Object element) {
        add(size, element);
    }

    public final Object removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return remove(0);
    }
}
