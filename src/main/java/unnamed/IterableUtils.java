/*
 * Copies a sequence into a list: the shared empty list for no items, a singleton list for one
 * item, and a new ArrayList otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IterableUtils extends SequenceHelpers {
    public static final List toList(ItemSequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = it.next();
        // Checking for a second item before allocating lets the one-item case skip the ArrayList.
        if (!it.hasNext()) {
            return ListFactory.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
