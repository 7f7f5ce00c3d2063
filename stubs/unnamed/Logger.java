// Stands in for kotlin-stdlib's require (throws IllegalArgumentException).
package unnamed;

public class Logger extends Requirements {
    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }
}
