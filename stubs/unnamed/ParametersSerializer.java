// Stands in for Tink's internal.ParametersSerializer (parameters class and its serialization function).
package unnamed;

public class ParametersSerializer {
    public final Class parametersClass;
    public final SerializationFunction function;

    public ParametersSerializer(Class parametersClass, SerializationFunction function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
