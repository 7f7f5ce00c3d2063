// Stands in for androidx.lifecycle's Lifecycle.Event as LifecycleEventObserver takes it (LifecycleEvent is the enum).
package unnamed;

public interface HandlerEvent {
}
