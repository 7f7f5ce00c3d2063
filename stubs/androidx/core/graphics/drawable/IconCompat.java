// Stands in for androidx.core's IconCompat under its R8 member names (a = type, b = wrapped object, f() = resource id).
package androidx.core.graphics.drawable;

public class IconCompat {
    public int a = -1;
    public Object b;
    public int c;

    public int f() {
        return c;
    }
}
