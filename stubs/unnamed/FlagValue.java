// Stands in for kotlinx-coroutines' JobSupport Empty state (active or not).
package unnamed;

public final class FlagValue {
    public final boolean isActive;

    public FlagValue(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "Empty{" + (isActive ? "Active" : "New") + "}";
    }
}
