// Stands in for a string concatenation that R8 moved out of Kotlin code into a static.
package unnamed;

public class Strings {
    public static String appendKeySize(StringBuilder sb, int keySize, String tail) {
        return sb.append(keySize).append(tail).toString();
    }
}
