// Stands in for AndroidX lifecycle's SavedStateHandle.createHandle.
package unnamed;

import android.os.Bundle;

public class SavedStateHandleFactory {
    public static SavedStateHandle createHandle(Bundle restored, Bundle defaults) {
        SavedStateHandle handle = new SavedStateHandle();
        // Copies the bundle's own entries, while AndroidX reads restored state from its parallel
        // keys and values lists.
        Bundle source = restored != null ? restored : defaults;
        if (source != null) {
            for (String key : source.keySet()) {
                handle.values.put(key, source.get(key));
            }
        }
        return handle;
    }
}
