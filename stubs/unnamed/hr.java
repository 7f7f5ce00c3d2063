// Stands in for kotlin-stdlib's check/error and an argument error built from four parts.
package unnamed;

public class hr {
    public static void j(String message) {
        throw new IllegalStateException(message);
    }

    public static void k(String first, Object second, String third, String fourth) {
        throw new IllegalArgumentException(first + second + third + fourth);
    }
}
