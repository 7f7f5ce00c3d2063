// Stands in for Gson's WildcardTypeImpl.
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType, Serializable {
    public final Type upperBound;
    public final Type lowerBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // Bounds are taken without Gson's checks; Gson rejects a wrong bound count, null or
        // primitive bounds, and a non-Object upper bound beside a lower one.
        this.upperBound = AppUtils.canonicalType(upperBounds[0]);
        this.lowerBound = lowerBounds.length == 1 ? AppUtils.canonicalType(lowerBounds[0]) : null;
    }

    @Override
    public final Type[] getUpperBounds() {
        return new Type[]{upperBound};
    }

    @Override
    public final Type[] getLowerBounds() {
        return lowerBound != null ? new Type[]{lowerBound} : AppUtils.EMPTY_TYPES;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof WildcardType && AppUtils.typesEqual(this, (WildcardType) obj);
    }

    @Override
    public final int hashCode() {
        return (lowerBound != null ? 31 + lowerBound.hashCode() : 1) ^ (31 + upperBound.hashCode());
    }

    @Override
    public final String toString() {
        if (lowerBound != null) {
            return "? super " + AppUtils.typeName(lowerBound);
        }
        return upperBound == Object.class ? "?" : "? extends " + AppUtils.typeName(upperBound);
    }
}
