// Stands in for androidx.fragment's FragmentManager.isLoggingEnabled.
package unnamed;

import android.util.Log;

public final class FragmentDebug {
    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }
}
