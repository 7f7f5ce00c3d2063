// Stands in for androidx.lifecycle's LifecycleOwner (its LifecycleRegistry).
package unnamed;

public interface LifecycleHost extends HandlerSource {
    LifecycleRegistry getLifecycle();
}
