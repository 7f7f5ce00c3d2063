/*
 * Named hash algorithm constants whose toString returns the stored name; for example, SHA256
 * prints "SHA256".
 */
package unnamed;

public final class HashAlgorithm {
    public final String name;
    public static final HashAlgorithm SHA1 = new HashAlgorithm("SHA1");
    public static final HashAlgorithm SHA224 = new HashAlgorithm("SHA224");
    public static final HashAlgorithm SHA256 = new HashAlgorithm("SHA256");
    public static final HashAlgorithm SHA384 = new HashAlgorithm("SHA384");
    public static final HashAlgorithm SHA512 = new HashAlgorithm("SHA512");

    /**
     * equals is not overridden, so a new instance with the same name is a different object from
     * the constant.
     */
    public HashAlgorithm(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
