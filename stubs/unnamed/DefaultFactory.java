// Stands in for the lambda group of Tink's key-manager functions (kind picks the function; here it builds no primitive).
package unnamed;

import java.security.GeneralSecurityException;

public class DefaultFactory implements PrimitiveFactory {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public AtomicHelper create(KeyData keyData) throws GeneralSecurityException {
        throw new GeneralSecurityException("No primitive for this key type");
    }
}
