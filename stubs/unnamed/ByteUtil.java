// Stands in for Tink's internal.Util.toBytesFromPrintableAscii (a type URL as bytes).
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ByteUtil {
    public static ByteSequence toBytes(String text) {
        return new ByteSequence(text.getBytes(StandardCharsets.US_ASCII));
    }
}
