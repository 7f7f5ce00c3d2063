// Stands in for Tink's internal.ParametersSerializer (parameters class and its serialization function).
package unnamed;

public class ra0 {
    public final Class parametersClass;
    public final r4 function;

    public ra0(Class parametersClass, r4 function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}
