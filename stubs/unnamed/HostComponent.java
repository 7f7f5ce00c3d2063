// Stands in for androidx.activity's ComponentActivity as a LifecycleOwner.
package unnamed;

public class HostComponent implements LifecycleHost {
    public final h20 lifecycleRegistry = new h20();

    @Override
    public h20 getLifecycle() {
        return lifecycleRegistry;
    }
}
