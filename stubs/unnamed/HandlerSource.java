// Stands in for androidx.lifecycle's LifecycleOwner as LifecycleEventObserver takes it.
package unnamed;

public interface HandlerSource {
}
