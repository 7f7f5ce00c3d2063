/*
 * Immutable description of a folding feature, made of its bounds plus type and state symbols. The
 * constructor checks the bounds through Preconditions.fail. Equality, hashing and the text form
 * all use the three fields.
 */
package unnamed;

/**
 * A folding feature described by its bounds, its type and its state.
 *
 * The bounds must not be empty and must start at the top or the left window edge.
 */
public final class FoldingFeatureInfo {
    public final Bounds bounds;
    public final Symbol type;
    public final Symbol state;

    public FoldingFeatureInfo(final Bounds bounds, final Symbol type, final Symbol state) {
        this.bounds = bounds;
        this.type = type;
        this.state = state;
        final int left = bounds.left;
        final int top = bounds.top;
        // Fails only when width and height are both zero; a strip with left and right at 300 and a
        // height of 500 passes.
        if (!(bounds.right - left != 0 || bounds.bottom - top != 0)) {
            Preconditions.fail("Bounds must be non zero");
            // Reached only if fail returns; throwing null raises a NullPointerException.
            throw null;
        }
        // Bounds with left 0 and top 40 pass, while bounds with left 10 and top 40 fail.
        if (!(left == 0 || top == 0)) {
            Preconditions.fail("Bounding rectangle must start at the top or left window edge for folding features");
            throw null;
        }
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        Class<?> cls = null;
        if (other != null) {
            cls = other.getClass();
        }
        // Needs an exact class match; a null argument leaves cls null and compares unequal.
        if (!FoldingFeatureInfo.class.equals(cls)) return false;
        final FoldingFeatureInfo feature = (FoldingFeatureInfo) other;
        return bounds.equals(feature.bounds) && type == (feature.type) && state == feature.state;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 combination over bounds, type and state, in that order.
        int hashCode = bounds.hashCode() * 31;
        int hashCode2 = type.hashCode() + hashCode;
        return (hashCode2 * 31) + this.state.hashCode();
    }

    @Override
    public final String toString() {
        return FoldingFeatureInfo.class.getSimpleName() + " { " + this.bounds + ", type=" + this.type + ", state=" + this.state + " }";
    }
}
