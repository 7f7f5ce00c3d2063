// Stands in for androidx.activity's ComponentActivity as a LifecycleOwner.
package unnamed;

public class HostComponent implements LifecycleHost {
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();

    @Override
    public LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }
}
