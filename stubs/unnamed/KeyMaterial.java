// Stands in for Tink's Key as the legacy key-manager wrapper serializes it.
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyMaterial {
    SerializedKey toSerialized() throws GeneralSecurityException;
}
