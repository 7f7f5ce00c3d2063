// Stands in for Tink's internal.KeySerializer (key class and its serialization function).
package unnamed;

public class KeySerializer {
    public final Class keyClass;
    public final SerializationFunction function;

    public KeySerializer(Class keyClass, SerializationFunction function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}
