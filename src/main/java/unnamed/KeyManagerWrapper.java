/*
 * Turns key material into a cryptographic primitive object. It chooses the primitive class from
 * the key type's kind, then asks the registry to build that primitive from the serialized key.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class KeyManagerWrapper {

    public final KeyTypeInfo keyType;

    public final PrimitiveRegistry registry;

    public KeyManagerWrapper(PrimitiveRegistry registry, KeyTypeInfo keyType) {
        this.registry = registry;
        this.keyType = keyType;
    }

    /**
     * Serializes first, then builds; a GeneralSecurityException thrown by the registry reaches the
     * caller unchanged.
     */
    public final Object getPrimitive(KeyMaterial from) throws GeneralSecurityException {
        SerializedKey data = from.toSerialized();

        Class primitiveClass;

        // Kinds 0, 1 and 2 map to AEAD, streaming AEAD and deterministic AEAD; any other value,
        // negative ones included, falls through to MAC.
        switch (this.keyType.kind) {
            case 0:
                primitiveClass = AeadPrimitive.class;
                break;
            case 1:
                primitiveClass = StreamingAeadPrimitive.class;
                break;
            case 2:
                primitiveClass = DeterministicAeadPrimitive.class;
                break;
            default:
                primitiveClass = MacPrimitive.class;
        }

        return this.registry.createPrimitive(data, primitiveClass);
    }

}
