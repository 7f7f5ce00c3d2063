// Stands in for kotlin-stdlib's check/error and an argument error built from four parts.
package unnamed;

public class Errors {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void argumentError(String first, Object second, String third, String fourth) {
        throw new IllegalArgumentException(first + second + third + fourth);
    }
}
