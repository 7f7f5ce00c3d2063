// Stands in for AndroidX arch-core's SafeIterableMap.IteratorWithAdditions (yields Map.Entry items).
package unnamed;

import java.util.Iterator;

public class ListenerIterator implements Iterator {
    private final Iterator entries;

    public ListenerIterator(ListenerList list) {
        // Additions mid-walk throw here; SafeIterableMap's iterator allows them.
        this.entries = list.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
