// Stands in for a string concatenation done by a static.
package unnamed;

public class Strings {
    public static String appendKeySize(StringBuilder sb, int keySize, String tail) {
        return sb.append(keySize).append(tail).toString();
    }
}
