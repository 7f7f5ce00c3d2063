// Stands in for Tink's Parameters.
package unnamed;

public abstract class TinkParameters {
}
