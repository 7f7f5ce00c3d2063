/*
 * Value holder for a list of display features; its equality, hash and string form all derive from
 * that list alone.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List list) {
        this.displayFeatures = list;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison rather than instanceof, so a subclass instance never equals this
        // type.
        if (obj == null || !WindowLayoutInfo.class.equals(obj.getClass())) {
            return false;
        }
        WindowLayoutInfo windowLayoutInfo = (WindowLayoutInfo) obj;
        return this.displayFeatures.equals(windowLayoutInfo.displayFeatures);
    }

    @Override 
    public final int hashCode() {
        return this.displayFeatures.hashCode();
    }

    @Override 
    public final String toString() {
        // Joins the features with commas inside fixed prefix and suffix text.
        return CollectionUtils.joinToString(this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, 56);
    }
}
