// Stands in for AndroidX lifecycle's SavedStateHandlesProvider (restores the saved handles' state once).
package unnamed;

import android.os.Bundle;

public final class cg0 implements fg0 {
    public final SavedStateRegistry registry;
    public final ir0 owner;
    public boolean restored;
    public Bundle c;

    public cg0(SavedStateRegistry registry, ir0 owner) {
        this.registry = registry;
        this.owner = owner;
    }

    public final void b() {
        restored = true;
    }

    @Override
    public final Bundle a() {
        return c != null ? c : new Bundle();
    }
}
