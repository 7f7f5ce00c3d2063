// Stands in for Tink's internal.KeySerializer (key class and its serialization function).
package unnamed;

public class uz {
    public final Class keyClass;
    public final r4 function;

    public uz(Class keyClass, r4 function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
