package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The range cache's parsed payloads in memory: a LinkedHashMap in access order that keeps at most
 * maxEntries entries, dropping the least recently used one first.
 */
public final class AccessOrderedMap extends LinkedHashMap {
    public final int maxEntries;

    public AccessOrderedMap(int initialCapacity, float loadFactor, boolean accessOrder, int maxEntries) {
        super(initialCapacity, loadFactor, accessOrder);
        this.maxEntries = maxEntries;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > this.maxEntries;
    }
}
