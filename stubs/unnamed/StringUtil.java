// Stands in for kotlin-stdlib's a string concatenation that R8 moved out (before + int + after).
package unnamed;

public class StringUtil {
    public static String wrap(int value, String before, String after) {
        return StringFormat.surround(value, before, after);
    }
}
