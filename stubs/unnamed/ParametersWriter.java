// Stands in for Tink's internal.ParametersSerializer as the X-AES-GCM serialization names it (the same type as ra0).
package unnamed;

public class ParametersWriter extends ra0 {
    public ParametersWriter(Class parametersClass, XAesGcmFunction function) {
        super(parametersClass, function);
    }
}
