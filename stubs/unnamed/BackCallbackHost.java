// Stands in for androidx.fragment's FragmentManager side of a back callback (its predictive-back flag and manager).
package unnamed;

public class BackCallbackHost {
    public boolean predictiveBack;
    public BackStackManager manager;
}
