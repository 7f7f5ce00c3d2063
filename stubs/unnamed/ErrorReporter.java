// Stands in for kotlin-stdlib's error() and Tink's serializer and AndroidKeysetManager error paths (error helpers that throw or log).
package unnamed;

/** Error helpers that throw. */
public final class ErrorReporter {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** Tink's serializers: an unsupported value is a GeneralSecurityException. */
    public static void report(Object value, String message) throws java.security.GeneralSecurityException {
        throw new java.security.GeneralSecurityException(message + value);
    }

    /** Tink's AndroidKeysetManager: a stored keyset that cannot be read is logged and skipped. */
    public static void reportError(String message) {
        android.util.Log.w("AndroidKeysetManager", message);
    }
}
