// Stands in for flutter_secure_storage's FlutterSecureStorage core (context, ciphers, options, bulk re-encryption, authentication). No BiometricPrompt here: authentication fails.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import javax.crypto.Cipher;

public class SecureStorage {
    public Context context;
    public StorageCipherFactory cipherProvider = new StorageCipherFactory();
    public StorageConfig config = new StorageConfig();
    public StorageCipher storageCipher;

    /**
     * Returns an empty map without reading preferences, and encryptAll and updateAlgorithmMarkers
     * have empty bodies, where the plugin's bulk re-encryption reads and rewrites stored entries.
     */
    public HashMap decryptAll(SharedPreferences preferences, StorageCipher cipher) throws Exception {
        return new HashMap();
    }

    public static void encryptAll(HashMap entries, SharedPreferences preferences, StorageCipher cipher) throws Exception {
    }

    public void updateAlgorithmMarkers(KeysetPrefs config) {
    }

    public void authenticate(Cipher cipher, AuthResultCallback callback) {
        callback.onFailure(new Exception("Biometric authentication is not available"));
    }
}
