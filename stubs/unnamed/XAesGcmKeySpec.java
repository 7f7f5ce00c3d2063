// Stands in for Tink's XAesGcmKey (its class only).
package unnamed;

public class XAesGcmKeySpec {
}
