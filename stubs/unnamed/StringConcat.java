// Stands in for a string concatenation (text + int) that R8 moved out of Kotlin code into a static.
package unnamed;

public class StringConcat {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
