// Stands in for Gson's NumberLimits (length check and BigDecimal parsing of number strings).
package unnamed;

import java.math.BigDecimal;

public final class NumberParser {
    public static void validate(String s) {
        if (s.length() > 10000) {
            throw new NumberFormatException("Number string too large: " + s.substring(0, 30) + "...");
        }
    }

    public static BigDecimal toBigDecimal(String s) {
        validate(s);
        BigDecimal decimal = new BigDecimal(s);
        if (Math.abs((long) decimal.scale()) >= 10000) {
            throw new NumberFormatException("Number has unsupported scale: " + s);
        }
        return decimal;
    }
}
