// Stands in for Tink's serializers' "unsupported variant" failure (a GeneralSecurityException).
package unnamed;

import java.security.GeneralSecurityException;

public final class ErrorUtil {
    public static void throwSecurityException(AesSivVariant variant, String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message + variant);
    }
}
