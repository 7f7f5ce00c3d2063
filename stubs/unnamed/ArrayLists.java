// Stands in for kotlin-stdlib's listOf(vararg) (CollectionsKt.listOf).
package unnamed;

import java.util.List;

public class ArrayLists extends ListUtils {
    public static List of(Object[] elements) {
        return listOf(elements);
    }
}
