// Stands in for Tink's Parameters as its parameter classes extend it (the same type as TinkParameters).
package unnamed;

public abstract class ParametersBase extends TinkParameters {
    public abstract boolean hasNonDefaultVariant();
}
