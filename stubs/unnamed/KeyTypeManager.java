// Stands in for Tink's LegacyKeyManagerImpl (a key manager named by type URL, primitive class and key material type).
package unnamed;

public class KeyTypeManager {
    public final String typeUrl;
    public final Class primitiveClass;
    public final KeyMaterialKind keyMaterialType;

    public KeyTypeManager(String typeUrl, Class primitiveClass, KeyMaterialKind keyMaterialType) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.keyMaterialType = keyMaterialType;
    }
}
