// Stands in for AndroidX lifecycle's SavedStateHandle (its values).
package unnamed;

import java.util.LinkedHashMap;

public class zf0 {
    public static final Class[] f = new Class[0];
    public final LinkedHashMap values = new LinkedHashMap();
}
