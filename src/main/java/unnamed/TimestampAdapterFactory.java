/*
 * Supplies a Timestamp adapter built on the registry's Date adapter when the requested raw type is
 * exactly Timestamp, and returns null for any other type.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements AdapterFactory {
    @Override
    public final ValueAdapter create(AdapterRegistry registry, TypeRef type) {
        if (type.rawType == Timestamp.class) {
            ValueAdapter dateAdapter = registry.adapterFor(new TypeRef<>(Date.class));
            return new TimestampAdapter(dateAdapter);
        }
        return null;
    }
}
