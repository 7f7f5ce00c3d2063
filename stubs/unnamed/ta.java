// Stands in for apksig's Asn1EncodingException.
package unnamed;

public class ta extends Exception {
    public ta(String message) {
        super(message);
    }
}
