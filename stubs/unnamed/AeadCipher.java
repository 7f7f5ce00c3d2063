// Stands in for Tink's Aead (the master key that encrypts a stored keyset).
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public interface AeadCipher {
    /**
     * Tink's Aead.encrypt declares GeneralSecurityException. This stub declares six of its
     * subclasses instead.
     */
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
