// Stands in for kotlin-stdlib's Intrinsics and the check/error functions (an int-kind object as well).
package unnamed;

public class Checks implements TypeHandler {
    public final int kind;

    public Checks(int kind) {
        this.kind = kind;
    }

    public static boolean areEqual(Object first, Object second) {
        return AppUtils.equalsNullSafe(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        AppUtils.throwUninitializedProperty(propertyName);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void require(String message) {
        // Throws IllegalStateException, where Kotlin's failed require throws
        // IllegalArgumentException.
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new ClassCastException();
    }

    public static void verify() {
        throw new ClassCastException();
    }
}
