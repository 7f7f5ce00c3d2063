// Stands in for androidx.activity's ComponentActivity activity-result registry provider (saves into a new Bundle).
package unnamed;

import android.os.Bundle;

public final class ActivityStates {
    public static Bundle saveState(BaseFragmentActivity activity) {
        return new Bundle();
    }
}
