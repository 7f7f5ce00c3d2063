// Stands in for Gson's GenericArrayTypeImpl.
package unnamed;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = AppUtils.canonicalType(componentType);
    }

    @Override
    public final Type getGenericComponentType() {
        return componentType;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GenericArrayType && AppUtils.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final int hashCode() {
        return componentType.hashCode();
    }

    @Override
    public final String toString() {
        return AppUtils.typeName(componentType) + "[]";
    }
}
