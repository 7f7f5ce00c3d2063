// Stands in for AndroidX arch-core's SafeIterableMap (observers, and the iterators walking them).
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ListenerList {
    public final LinkedHashMap entries = new LinkedHashMap();
    public final Map iteratorMap = new WeakHashMap();
}
