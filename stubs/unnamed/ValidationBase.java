// Stands in for apksig's Asn1DecodingException.
package unnamed;

public class ValidationBase extends Exception {
    public ValidationBase(String message) {
        super(message);
    }
}
