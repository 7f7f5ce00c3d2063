// Stands in for Gson's JsonSyntaxException as CollectionAdapter declares it.
package unnamed;

public class ParseFailure extends SerializationException {
    public ParseFailure(String message) {
        super(message);
    }
}
