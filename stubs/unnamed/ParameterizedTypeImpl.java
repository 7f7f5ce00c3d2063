// Stands in for Gson's ParameterizedTypeImpl.
package unnamed;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    /**
     * Unlike Gson, this constructor does not reject null or primitive type arguments, nor a
     * missing owner type for a nested class.
     */
    public ParameterizedTypeImpl(Type ownerType, Class rawType, Type[] typeArguments) {
        this.ownerType = ownerType == null ? null : AppUtils.canonicalType(ownerType);
        this.rawType = AppUtils.canonicalType(rawType);
        this.typeArguments = typeArguments.clone();
        for (int i = 0; i < this.typeArguments.length; i++) {
            this.typeArguments[i] = AppUtils.canonicalType(this.typeArguments[i]);
        }
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public final Type getRawType() {
        return rawType;
    }

    @Override
    public final Type getOwnerType() {
        return ownerType;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ParameterizedType && AppUtils.typesEqual(this, (ParameterizedType) obj);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(typeArguments) ^ rawType.hashCode() ^ (ownerType == null ? 0 : ownerType.hashCode());
    }

    @Override
    public final String toString() {
        if (typeArguments.length == 0) {
            return AppUtils.typeName(rawType);
        }
        StringBuilder sb = new StringBuilder(AppUtils.typeName(rawType)).append('<').append(AppUtils.typeName(typeArguments[0]));
        for (int i = 1; i < typeArguments.length; i++) {
            sb.append(", ").append(AppUtils.typeName(typeArguments[i]));
        }
        return sb.append('>').toString();
    }
}
