// Stands in for Tink's MutableSerializationRegistry (the global instance; no parsers or serializers are registered here).
package unnamed;

import java.security.GeneralSecurityException;
import java.util.concurrent.atomic.AtomicReference;

public final class p70 {
    public static final p70 b = new p70();
    public final AtomicReference a = new AtomicReference(new qh0());

    public final oa0 b(gd0 serialization) throws GeneralSecurityException {
        throw new GeneralSecurityException("No parameters parser for this serialization");
    }

    public final Object h(oa0 parameters) throws GeneralSecurityException {
        throw new GeneralSecurityException("No parameters serializer for this parameters object");
    }
}
