// Stands in for apksig's Asn1EncodingException.
package unnamed;

public class Asn1EncodingException extends Exception {
    public Asn1EncodingException(String message) {
        super(message);
    }
}
