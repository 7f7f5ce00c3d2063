// Stands in for kotlin-stdlib's collection functions (CollectionsKt.toList, removeAll, ArraysKt.asList, toSet, drop).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

public class CollectionUtils {
    public static List copyOf(Iterable items) {
        return CollectionUtils2.toList(items);
    }

    public static List asList(int[] values) {
        ArrayList result = new ArrayList(values.length);
        for (int value : values) {
            result.add(value);
        }
        return result;
    }

    public static Set toSet(int[] values) {
        return new LinkedHashSet(asList(values));
    }

    /** Removes the elements for which predicate gives true; true if any was removed. */
    public static boolean removeWhere(List list, Function predicate) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext();) {
            if ((Boolean) predicate.apply(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static List drop(int n, Object[] elements) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        for (int i = n; i < elements.length; i++) {
            result.add(elements[i]);
        }
        return result;
    }
}
