// Stands in for kotlin-stdlib's Intrinsics.areEqual, joined to AppUtils.equalsNullSafe.
package unnamed;

public class ObjectUtils {
    public static boolean areEqual(Object first, Object second) {
        return AppUtils.equalsNullSafe(first, second);
    }
}
