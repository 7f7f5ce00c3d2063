// Stands in for kotlin-stdlib's replace (StringsKt.replace, case-sensitive).
package unnamed;

public class StringEdits {
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
