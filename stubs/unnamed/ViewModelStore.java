// Stands in for AndroidX lifecycle's ViewModelStore.
package unnamed;

import java.util.HashMap;

public class ViewModelStore {
    public final HashMap map = new HashMap();
}
