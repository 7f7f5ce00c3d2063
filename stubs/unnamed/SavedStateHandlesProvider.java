// Stands in for AndroidX lifecycle's SavedStateHandlesProvider (restores the saved handles' state once).
package unnamed;

import android.os.Bundle;

public final class SavedStateHandlesProvider implements SavedStateProvider {
    public final SavedStateRegistry registry;
    public final ViewModelStoreOwner owner;
    public boolean restored;
    public Bundle restoredState;

    public SavedStateHandlesProvider(SavedStateRegistry registry, ViewModelStoreOwner owner) {
        this.registry = registry;
        this.owner = owner;
    }

    public final void performRestore() {
        // Only sets the flag, while AndroidX also consumes the registry's restored bundle into
        // restoredState here.
        restored = true;
    }

    @Override
    public final Bundle saveState() {
        return restoredState != null ? restoredState : new Bundle();
    }
}
