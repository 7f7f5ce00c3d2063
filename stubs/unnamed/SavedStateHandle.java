// Stands in for AndroidX lifecycle's SavedStateHandle (its values).
package unnamed;

import java.util.LinkedHashMap;

public class SavedStateHandle {
    public static final Class[] ACCEPTABLE_CLASSES = new Class[0];
    public final LinkedHashMap values = new LinkedHashMap();
}
