// Stands in for string concatenations done by statics.
package unnamed;

public class StringFormat {
    public static String prefix(String prefix, int value) {
        return prefix + value;
    }

    public static String surround(int value, String before, String after) {
        return before + value + after;
    }

    public static String join(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
