// Stands in for apksig's NoSupportedSignaturesException.
package unnamed;

public class ChainException extends Exception {
    public ChainException(String message) {
        super(message);
    }
}
