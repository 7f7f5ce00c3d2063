// Stands in for AndroidX lifecycle's LifecycleRegistry (its state and observers).
package unnamed;

import java.util.ArrayList;

public class h20 {
    public y10 c = y10.INITIALIZED;
    public final ArrayList observers = new ArrayList();

    public final void a(Object observer) {
        observers.add(observer);
    }

    public final void handleEvent(LifecycleEvent event) {
    }
}
