// Stands in for Tink's SerializationRegistry (the parameters parsers by index; none are registered here).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SerializationRegistry {
    public final Map parsers = new HashMap();
}
