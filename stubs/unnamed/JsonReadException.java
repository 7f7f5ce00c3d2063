// Stands in for Gson's JsonSyntaxException as the reflective adapter declares it.
package unnamed;

public class JsonReadException extends SerializationException {
    public JsonReadException(String message) {
        super(message);
    }
}
