// Stands in for kotlin-stdlib's toMutableList (CollectionsKt.toMutableList).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class Lists {
    public static ArrayList copyOf(Collection items) {
        return new ArrayList(items);
    }
}
