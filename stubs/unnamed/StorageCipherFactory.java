// Stands in for flutter_secure_storage's StorageCipherFactory (ciphers for the current and saved algorithms). Biometric ciphers are not available here.
package unnamed;

import android.content.Context;

import javax.crypto.Cipher;

public class StorageCipherFactory {
    public StorageCipher fromCipher(Context context, Cipher cipher) throws Exception {
        StorageCipher storageCipher = new StorageCipher();
        storageCipher.cipher = cipher;
        return storageCipher;
    }

    public StorageCipher createCipher(Context context, Object options) throws Exception {
        return new StorageCipher();
    }

    public boolean usesKeyStore() {
        return false;
    }

    public KeyCipher getKey(Context context) throws Exception {
        return new KeyCipher();
    }

    public StorageCipher getBiometricCipher(Context context) throws Exception {
        return new StorageCipher();
    }
}
