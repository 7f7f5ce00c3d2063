// Stands in for Tink's internal.Util.toBytesFromPrintableAscii (a) and checkedToBytesFromPrintableAscii (c).
package unnamed;

import java.nio.charset.StandardCharsets;

public class zp0 {
    public static wc a(String text) {
        return new wc(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static wc c(String text) {
        return a(text);
    }
}
