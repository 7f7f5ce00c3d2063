// Stands in for flutter_secure_storage's KeyCipher (the wrapping key; delete removes it from the keystore).
package unnamed;

public class KeyCipher {
    public void delete() throws Exception {
    }
}
