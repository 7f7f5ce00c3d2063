// Stands in for kotlin-stdlib's require, and an exception with its cause.
package unnamed;

public class Preconditions extends Requirements {
    public static void failWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }
}
