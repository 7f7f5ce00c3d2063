// Stands in for apksig's SignatureNotFoundException.
package unnamed;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
