// Stands in for kotlin-stdlib's Intrinsics.checkNotNull.
package unnamed;

public class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
