// Stands in for AndroidX savedstate's SavedStateRegistry (providers by key).
package unnamed;

import java.util.HashMap;

public class SavedStateRegistry {
    private final HashMap providers = new HashMap();

    /**
     * Looks up only this fixed key, while AndroidX's getSavedStateProvider takes any key.
     */
    public final SavedStateProvider getHandlesProvider() {
        return (SavedStateProvider) providers.get("androidx.lifecycle.internal.SavedStateHandlesProvider");
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }
}
