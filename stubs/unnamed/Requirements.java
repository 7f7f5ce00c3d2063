// Stands in for kotlin-stdlib's require (throws IllegalArgumentException).
package unnamed;

public class Requirements {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
