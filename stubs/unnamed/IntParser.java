// Stands in for kotlin-stdlib's toIntOrNull (StringsKt.toIntOrNull).
package unnamed;

public class IntParser {
    public static Integer toIntOrNull(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Integer parseInt(String text) {
        return toIntOrNull(text);
    }
}
