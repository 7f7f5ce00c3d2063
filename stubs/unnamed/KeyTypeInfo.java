// Stands in for the Tink key-manager info that selects the primitive kind (0 AEAD, 1 streaming AEAD, 2 deterministic AEAD, else MAC).
package unnamed;

public class KeyTypeInfo {
    public int kind;
}
