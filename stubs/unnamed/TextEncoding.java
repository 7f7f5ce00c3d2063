// Stands in for kotlin-stdlib's default charset of toByteArray (Charsets.UTF_8).
package unnamed;

import java.nio.charset.Charset;

public class TextEncoding {
    public static final Charset DEFAULT = Charsets.UTF_8;
}
