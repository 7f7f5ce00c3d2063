// Stands in for androidx.fragment's FragmentActivity (the parts its saved-state provider calls).
package unnamed;

public class BaseFragmentActivity {
    public final LifecycleRegistry mFragmentLifecycleRegistry = new LifecycleRegistry();

    public void markFragmentsCreated() {
    }
}
