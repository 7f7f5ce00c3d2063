// Stands in for Tink's internal.MutablePrimitiveRegistry (builds a primitive of a class from a serialized key).
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveRegistry {
    Object createPrimitive(SerializedKey key, Class primitiveClass) throws GeneralSecurityException;
}
