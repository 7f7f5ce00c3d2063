/*
 * Functional interface that builds an AtomicHelper from KeyData and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {
    AtomicHelper create(KeyData keyData) throws GeneralSecurityException;
}
