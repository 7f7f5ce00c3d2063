// Stands in for Gson's JsonIOException (a field that cannot be set).
package unnamed;

public class JsonAccessException extends SerializationException {
    public JsonAccessException(String message) {
        super(message);
    }
}
