// Stands in for androidx.fragment's FragmentTransitionImpl as FragmentTransition.PLATFORM_IMPL is typed (BaseTransitionImpl implements it).
package unnamed;

public interface TransitionBackend {
}
