// Stands in for Gson's JsonSyntaxException as DelegatingTypeAdapter declares it.
package unnamed;

public class ReadFailureException extends SerializationException {
    public ReadFailureException(String message) {
        super(message);
    }
}
