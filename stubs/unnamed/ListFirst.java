// Stands in for kotlin-stdlib's firstOrNull (CollectionsKt.firstOrNull).
package unnamed;

import java.util.List;

public class ListFirst {
    public static Object firstOrNull(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
