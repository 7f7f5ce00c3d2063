// Stands in for kotlin-stdlib's UninitializedPropertyAccessException.
package unnamed;

public class zf extends RuntimeException {
    public zf(String message) {
        super(message);
    }
}
