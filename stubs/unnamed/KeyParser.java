// Stands in for Tink's internal.KeyParser (type URL and its parsing function).
package unnamed;

public class KeyParser {
    public final Object typeUrl;
    public final SerializationFunction function;

    public KeyParser(Object typeUrl, SerializationFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
