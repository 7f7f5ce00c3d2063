// Stands in for AndroidX lifecycle's MutableCreationExtras.
package unnamed;

import java.util.LinkedHashMap;

public final class j70 extends zh {
    public final LinkedHashMap a = new LinkedHashMap();
}
