// Stands in for kotlin-stdlib's listOf(vararg) (CollectionsKt.listOf).
package unnamed;

import java.util.List;

public class mf extends ListUtils {
    public static List x(Object[] elements) {
        return listOf(elements);
    }
}
