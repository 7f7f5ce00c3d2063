// Stands in for Gson's JsonParseException family (JsonSyntaxException, JsonIOException).
package unnamed;

public class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
