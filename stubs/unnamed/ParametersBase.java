// Stands in for Tink's Parameters as its parameter classes extend it (the same type as oa0).
package unnamed;

public abstract class ParametersBase extends oa0 {
    public abstract boolean hasNonDefaultVariant();
}
