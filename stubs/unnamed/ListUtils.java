// Stands in for kotlin-stdlib's list functions (CollectionsKt.listOf, addAll, last, plus, convertToListIfNotCollection).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

public class ListUtils {
    public static List listOf(Object[] elements) {
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList.INSTANCE;
    }

    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    public static boolean addAll(Collection target, Iterable elements) {
        if (elements instanceof Collection) {
            return target.addAll((Collection) elements);
        }
        boolean changed = false;
        for (Object element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    public static Object lastOf(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    public static List plus(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        addAll(result, second);
        return result;
    }

    public static Collection toCollection(Iterable elements) {
        return elements instanceof Collection ? (Collection) elements : CollectionUtils.toList(elements);
    }
}
