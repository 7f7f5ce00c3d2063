// Stands in for androidx.core's ViewCompat static state: no job reaches it.
package unnamed;

import java.util.WeakHashMap;

/** Stands in for androidx.core's ViewCompat static state (no job reaches it). */
public final class ViewCompatRegistry {
    public static final WeakHashMap views = new WeakHashMap();
}
