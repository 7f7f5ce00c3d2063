// Stands in for apksig's SignatureNotFoundException.
package unnamed;

public class li0 extends Exception {
    public li0(String message) {
        super(message);
    }
}
