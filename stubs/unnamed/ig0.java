// Stands in for AndroidX savedstate's SavedStateRegistryOwner.
package unnamed;

public interface ig0 {
    SavedStateRegistry getSavedStateRegistry();

    h20 getLifecycle();
}
