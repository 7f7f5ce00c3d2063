// Stands in for AndroidX lifecycle's LifecycleRegistry (its state and observers).
package unnamed;

import java.util.ArrayList;

public class LifecycleRegistry {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList observers = new ArrayList();

    public final void addObserver(Object observer) {
        observers.add(observer);
    }

    public final void handleEvent(LifecycleEvent event) {
    }
}
