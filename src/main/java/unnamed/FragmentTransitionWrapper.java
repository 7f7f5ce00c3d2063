/*
 * Final wrapper whose two constructors only forward an optional WrapperSource to BaseWrapper.
 */
package unnamed;

public final class FragmentTransitionWrapper extends BaseWrapper {

    public FragmentTransitionWrapper() {
    }

    public FragmentTransitionWrapper(WrapperSource source) {
        super(source);
    }
}
