// Stands in for flutter_secure_storage's StorageCipher (the value cipher, its Cipher and its key in the keystore).
package unnamed;

import android.content.Context;

import javax.crypto.Cipher;

public class StorageCipher {
    public Cipher cipher;

    public Cipher getCipher(Context context) {
        return cipher;
    }

    public void deleteKey(Context context) throws Exception {
    }
}
