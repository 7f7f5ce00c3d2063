// Stands in for a string concatenation (before + int + after) done by a static.
package unnamed;

public class StringUtil {
    public static String wrap(int value, String before, String after) {
        return StringFormat.surround(value, before, after);
    }
}
