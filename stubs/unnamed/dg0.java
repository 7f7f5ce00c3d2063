// Stands in for AndroidX lifecycle's SavedStateHandlesVM (the handles by key).
package unnamed;

import java.util.LinkedHashMap;

public class dg0 {
    public final LinkedHashMap d = new LinkedHashMap();
}
