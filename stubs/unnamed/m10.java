// Stands in for kotlin-stdlib's require (throws IllegalArgumentException).
package unnamed;

public class m10 {
    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }
}
