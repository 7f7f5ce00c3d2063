// Stands in for AndroidX lifecycle's MutableCreationExtras.
package unnamed;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    public final LinkedHashMap map = new LinkedHashMap();
}
