// Stands in for Tink's AesSivParameters (its class only).
package unnamed;

public class AesSivParameters {
}
