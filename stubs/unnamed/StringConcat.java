// Stands in for kotlin-stdlib's a string concatenation that R8 moved out (text + int).
package unnamed;

public class StringConcat {
    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
