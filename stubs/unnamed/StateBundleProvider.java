// Stands in for androidx.savedstate's SavedStateRegistry.SavedStateProvider as the merged providers implement it.
package unnamed;

import android.os.Bundle;

public interface StateBundleProvider {
    Bundle createBundle();
}
