// Stands in for AndroidX lifecycle's SavedStateHandle.createHandle.
package unnamed;

import android.os.Bundle;

public class dw0 {
    public static zf0 g(Bundle restored, Bundle defaults) {
        zf0 handle = new zf0();
        Bundle source = restored != null ? restored : defaults;
        if (source != null) {
            for (String key : source.keySet()) {
                handle.values.put(key, source.get(key));
            }
        }
        return handle;
    }
}
