// Stands in for Tink's AesSivKey (its class only).
package unnamed;

public class AesSivKey {
}
