// Stands in for kotlin-stdlib's collection functions (CollectionsKt.sortedWith, distinct, plus, first).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

public class CollectionHelpers extends CollectionUtils {
    public static List sortedWith(Iterable items, Comparator comparator) {
        List result = toList(items);
        Collections.sort(result, comparator);
        return result;
    }

    public static List distinct(Iterable items) {
        return new ArrayList(new LinkedHashSet(toList(items)));
    }

    public static List plus(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }
}
