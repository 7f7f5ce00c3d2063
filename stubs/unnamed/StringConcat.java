// Stands in for a string concatenation (text + int) done by a static.
package unnamed;

public class StringConcat {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
