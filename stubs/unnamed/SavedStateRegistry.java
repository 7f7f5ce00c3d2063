// Stands in for AndroidX savedstate's SavedStateRegistry (providers by key).
package unnamed;

import java.util.HashMap;

public class SavedStateRegistry {
    private final HashMap providers = new HashMap();

    public final fg0 b() {
        return (fg0) providers.get("androidx.lifecycle.internal.SavedStateHandlesProvider");
    }

    public final void c(String key, fg0 provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }
}
