// Stands in for Tink's internal.ParametersParser (type URL and its parsing function).
package unnamed;

public class ParametersParser {
    public final Object typeUrl;
    public final SerializationFunction function;

    public ParametersParser(Object typeUrl, SerializationFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
