// Stands in for kotlin-stdlib's a string concatenation that R8 moved out.
package unnamed;

public class Strings {
    public static String appendKeySize(StringBuilder sb, int keySize, String tail) {
        return sb.append(keySize).append(tail).toString();
    }
}
