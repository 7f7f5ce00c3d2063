// Stands in for androidx.fragment's Fragment (the enter shared-element callback it is asked for).
package unnamed;

public class HostFragment {
    public Object getEnterTransitionCallback() {
        return null;
    }
}
