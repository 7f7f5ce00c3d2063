// Stands in for the (unidentified) library base class of FragmentTransitionWrapper.
package unnamed;

public class BaseWrapper {
    public final WrapperSource source;

    public BaseWrapper() {
        this.source = null;
    }

    public BaseWrapper(WrapperSource source) {
        this.source = source;
    }
}
