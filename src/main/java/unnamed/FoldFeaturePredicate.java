/*
 * Mapper that answers whether a sidecar display feature reports type 1 or 2. INSTANCE is a shared
 * instance with arity 1.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FoldFeaturePredicate extends FunctionBase implements Mapper {
    public static final FoldFeaturePredicate INSTANCE = new FoldFeaturePredicate(1);

    public FoldFeaturePredicate(int arity) {
        super(arity);
    }

    public final Boolean invoke(SidecarDisplayFeature feature) {
        return feature.getType() == 1 || feature.getType() == 2;
    }

    @Override
    public final Object map(Object value) {
        // Casts its argument, so any input that is not a feature throws ClassCastException.
        return invoke((SidecarDisplayFeature) value);
    }
}
