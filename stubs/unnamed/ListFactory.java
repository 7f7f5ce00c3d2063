// Stands in for kotlin-stdlib's listOf(element) (CollectionsKt.listOf).
package unnamed;

import java.util.Collections;
import java.util.List;

public class ListFactory {
    public static List singletonList(Object element) {
        return Collections.singletonList(element);
    }

    public static List listOfOne(Object element) {
        return Collections.singletonList(element);
    }
}
