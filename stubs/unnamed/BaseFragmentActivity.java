// Stands in for androidx.fragment's FragmentActivity (the parts its saved-state provider calls).
package unnamed;

public class BaseFragmentActivity {
    public final h20 mFragmentLifecycleRegistry = new h20();

    public void markFragmentsCreated() {
    }
}
