// Stands in for AndroidX lifecycle's ViewModelStore.
package unnamed;

import java.util.HashMap;

public class hr0 {
    public final HashMap map = new HashMap();
}
