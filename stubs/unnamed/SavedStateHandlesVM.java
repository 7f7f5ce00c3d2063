// Stands in for AndroidX lifecycle's SavedStateHandlesVM (the handles by key).
package unnamed;

import java.util.LinkedHashMap;

public class SavedStateHandlesVM {
    public final LinkedHashMap handles = new LinkedHashMap();
}
