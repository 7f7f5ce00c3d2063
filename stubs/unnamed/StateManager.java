// Stands in for androidx.fragment's FragmentManager.saveAllStateInternal.
package unnamed;

import android.os.Bundle;

public class StateManager {
    public Bundle saveState() {
        return new Bundle();
    }
}
