// Stands in for Tink's XAesGcmParameters (its class only).
package unnamed;

public class XAesGcmParameterSpec {
}
