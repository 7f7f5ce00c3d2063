// Stands in for protobuf's Internal (UTF-8, checkNotNull).
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stands in for protobuf's Internal (UTF-8, checkNotNull). */
public final class ProtoInternal {
    public static final Charset defaultCharset = StandardCharsets.UTF_8;

    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
