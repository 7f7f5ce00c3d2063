// Stands in for kotlin-stdlib's array-to-list functions (CollectionsKt.listOf, ArraysKt.asList, ArraysKt.toList).
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassArrays extends ListUtils {
    public static List asList(Object[] elements) {
        return Arrays.asList(elements);
    }

    public static List toList(Object[] elements) {
        // A one-element array gives a mutable ArrayList here, unlike Kotlin's toList, which
        // returns an immutable singleton list.
        return elements.length == 0 ? EmptyList.INSTANCE : new ArrayList(Arrays.asList(elements));
    }
}
