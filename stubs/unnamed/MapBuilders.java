// Stands in for kotlin-stdlib's toMap of pairs (MapsKt.toMap).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilders {
    public static Map toMap(Iterable pairs) {
        LinkedHashMap map = new LinkedHashMap();
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
