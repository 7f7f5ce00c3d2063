// Stands in for kotlin-stdlib's map functions (MapsKt.mapCapacity, mapOf(vararg pairs)).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * Empty input gives a mutable map here; Kotlin returns its read-only emptyMap.
     */
    public static Map mapOf(Pair[] pairs) {
        LinkedHashMap map = new LinkedHashMap(mapCapacity(pairs.length));
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static Map ofPairs(Pair[] pairs) {
        return mapOf(pairs);
    }
}
