// Stands in for androidx.fragment's FragmentTransition (the framework transition implementation).
package unnamed;

public final class TransitionSupport {
    public static final TransitionBackend PLATFORM = new FrameworkTransitionImpl();
}
