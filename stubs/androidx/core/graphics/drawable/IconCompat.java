// Stands in for androidx.core's IconCompat (its type, wrapped object and resource id).
package androidx.core.graphics.drawable;

public class IconCompat {
    public int mType = -1;
    public Object mObj1;
    public int mInt1;

    public int getResId() {
        return mInt1;
    }
}
