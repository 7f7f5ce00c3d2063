// Stands in for kotlin-stdlib's string functions (StringsKt.substringAfter, substringAfterLast, substringBefore, take, trim) and a three-part concatenation.
package unnamed;

/**
 * Mirrors Kotlin's substring and take helpers: a missing delimiter gives the whole text, and take
 * rejects a negative count.
 */
public class StringUtils {
    public static String afterDelimiter(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(index + 1);
    }

    public static String afterLast(String text, char delimiter) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? text : text.substring(index + 1);
    }

    public static String substringBefore(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index == -1 ? text : text.substring(0, index);
    }

    public static String takeFirst(String text, int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && StringChecks.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && StringChecks.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }
}
