// Stands in for Tink's internal.KeyParser (type URL and its parsing function).
package unnamed;

public class sz {
    public final Object typeUrl;
    public final r4 function;

    public sz(Object typeUrl, r4 function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}
