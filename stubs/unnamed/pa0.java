// Stands in for Tink's internal.ParametersParser (type URL and its parsing function).
package unnamed;

public class pa0 {
    public final Object typeUrl;
    public final r4 function;

    public pa0(Object typeUrl, r4 function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
