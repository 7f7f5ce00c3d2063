// Stands in for AndroidX savedstate's SavedStateRegistryOwner.
package unnamed;

public interface SavedStateRegistryOwner {
    SavedStateRegistry getSavedStateRegistry();

    LifecycleRegistry getLifecycle();
}
