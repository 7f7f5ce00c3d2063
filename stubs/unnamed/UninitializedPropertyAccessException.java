// Stands in for kotlin-stdlib's UninitializedPropertyAccessException.
package unnamed;

public class UninitializedPropertyAccessException extends RuntimeException {
    public UninitializedPropertyAccessException(String message) {
        super(message);
    }
}
