// Stands in for Tink's internal.ParametersSerializer as the X-AES-GCM serialization names it (the same type as ParametersSerializer).
package unnamed;

public class ParametersWriter extends ParametersSerializer {
    public ParametersWriter(Class parametersClass, XAesGcmFunction function) {
        super(parametersClass, function);
    }
}
