// Stands in for Tink's MutableSerializationRegistry (the global instance; no parsers or serializers are registered here).
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Both methods always throw here; Tink's registry instead dispatches to registered parsers and
 * serializers.
 */
public final class MutableSerializationRegistry {
    public static final MutableSerializationRegistry GLOBAL_INSTANCE = new MutableSerializationRegistry();
    public final AtomicReference registry = new AtomicReference(new SerializationRegistry());

    public final TinkParameters parseParameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        throw new GeneralSecurityException("No parameters parser for this serialization");
    }

    public final Object serializeParameters(TinkParameters parameters) throws GeneralSecurityException {
        throw new GeneralSecurityException("No parameters serializer for this parameters object");
    }
}
