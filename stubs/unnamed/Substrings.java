// Stands in for kotlin-stdlib's substringAfter (StringsKt.substringAfter).
package unnamed;

/**
 * A missing delimiter returns the whole text.
 */
public class Substrings {
    public static String afterString(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(index + delimiter.length());
    }

    public static String afterChar(String text, char delimiter) {
        return StringUtils.afterDelimiter(text, delimiter);
    }
}
