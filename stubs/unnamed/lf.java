// Stands in for kotlin-stdlib's firstOrNull (CollectionsKt.firstOrNull).
package unnamed;

import java.util.List;

public class lf {
    public static Object D(List list) {
        return list.isEmpty() ? null : list.get(0);
    }
}
