// Stands in for apksig's ApkFormatException.
package unnamed;

public class UpdateVerificationException extends Exception {
    public UpdateVerificationException(String message) {
        super(message);
    }
}
