// Stands in for Tink's internal.Util.toBytesFromPrintableAscii and checkedToBytesFromPrintableAscii.
package unnamed;

import java.nio.charset.StandardCharsets;

public class TinkUtil {
    /**
     * No printable-ASCII check here, unlike Tink, which throws.
     */
    public static Bytes toBytesFromPrintableAscii(String text) {
        return new Bytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static Bytes checkedToBytesFromPrintableAscii(String text) {
        return toBytesFromPrintableAscii(text);
    }
}
