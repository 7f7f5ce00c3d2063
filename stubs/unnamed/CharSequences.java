// Stands in for kotlin-stdlib's string functions (StringsKt.contains(char), isBlank, split(vararg chars)).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CharSequences {
    public static boolean contains(CharSequence text, char c) {
        return text.toString().indexOf(c) >= 0;
    }

    public static boolean isBlank(CharSequence text) {
        return StringChecks.isBlank(text);
    }

    /** split on any of delimiters; mask is the default-argument mask (ignoreCase, limit left out). */
    public static List split(CharSequence text, char[] delimiters, int mask) {
        ArrayList parts = new ArrayList();
        String s = text.toString();
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            for (char delimiter : delimiters) {
                if (s.charAt(i) == delimiter) {
                    parts.add(s.substring(start, i));
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(s.substring(start));
        return parts;
    }
}
