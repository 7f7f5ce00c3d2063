/*
 * Handles the result of a biometric authentication prompt during storage migration and, depending
 * on mode, moves the stored entries to a different cipher. In both modes onSuccess first decrypts
 * every entry in preferences with a StorageCipher built from the given native cipher. Mode 0 then
 * re-encrypts the entries with a newly created cipher, deletes the backup, updates the algorithm
 * markers, tries to delete the old KeyStore keys and reports to listener. Any other mode asks
 * storage for a second authentication and hands the decrypted entries to a ReencryptCallback.
 * onFailure only reports a wrapped error to listener.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * 生物识别迁移使用的认证回调类。
 * <p>
 * mode 0 = 生物识别→非生物识别
 * 其他 = 用当前生物识别密钥重新加密（需要第二次认证）
 */
public final class BiometricMigrationCallback implements AuthResultCallback {

    /**
     * Checked in both onSuccess and onFailure; only the exact value 0 takes the single-prompt
     * path, so any other number, negative ones included, behaves like 1.
     */
    public final int mode;
    public final SecureStorage storage;
    /**
     * Native cipher that fromCipher wraps, so the existing entries can be decrypted in both modes.
     */
    public final Cipher cipher;
    public final SharedPreferences preferences;
    public final SharedPreferences backupPreferences;
    /**
     * Read only by the mode 0 path of this class; the other path hands the whole instance to
     * ReencryptCallback instead.
     */
    public final KeysetPrefs resultCallback;
    /**
     * On the mode 0 path each call ends in exactly one of complete(null) or fail(e); on the other
     * path this class calls it only for failures.
     */
    public final MigrationResult listener;

    public BiometricMigrationCallback(SecureStorage storage,
                                      Cipher cipher,
                                      SharedPreferences preferences,
                                      SharedPreferences backupPreferences,
                                      KeysetPrefs resultCallback,
                                      MigrationResult listener,
                                      int mode) {
        this.mode = mode;
        this.storage = storage;
        this.cipher = cipher;
        this.preferences = preferences;
        this.backupPreferences = backupPreferences;
        this.resultCallback = resultCallback;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        NullChecks.checkNotNull(result);

        if (mode == 0) {
            try {
                Log.d("FlutterSecureStorage", "Step 2/7: Decrypting all data from _BACKUP with saved biometric cipher...");
                // Wraps the authenticated cipher so decryptAll can read the entries still stored
                // under the biometric key.
                StorageCipher backupCipher = storage.cipherProvider.fromCipher(storage.context, cipher);
                // Entries are read from preferences, not backupPreferences; backupPreferences is
                // only passed on to deleteBackup.
                HashMap entries = storage.decryptAll(preferences, backupCipher);

                Log.d("FlutterSecureStorage", "Step 3/7: Initializing current non-biometric cipher...");
                // Built before anything is written, so a failure here leaves the stored data
                // untouched.
                StorageCipher currentCipher = storage.cipherProvider.createCipher(storage.context, null);

                Log.d("FlutterSecureStorage", "Step 4/7: Encrypting all data with current cipher...");
                // Written back into the same preferences; if this throws, control jumps to
                // listener.fail and steps 5 to 7 are skipped, so the backup is not deleted.
                SecureStorage.encryptAll(entries, preferences, currentCipher);

                Log.d("FlutterSecureStorage", "Step 5/7: Deleting backup after successful re-encryption...");
                CertificateMigrationUtils.deleteBackup(preferences, backupPreferences, resultCallback,
                        storage.config.preferencesName);

                Log.d("FlutterSecureStorage", "Step 6/7: Updating algorithm markers to current...");
                storage.updateAlgorithmMarkers(resultCallback);

                Log.d("FlutterSecureStorage", "Step 7/7: Deleting old biometric AES key from Android KeyStore...");
                // Key deletion runs only for providers that use the KeyStore; its errors are
                // logged and swallowed so that a missing key cannot turn an otherwise finished
                // migration into a failure.
                if (storage.cipherProvider.usesKeyStore()) {
                    try {
                        storage.cipherProvider.getKey(storage.context).delete();
                        backupCipher.deleteKey(storage.context);
                        Log.d("FlutterSecureStorage", "Old key deleted from KeyStore");
                    } catch (Exception e) {
                        Log.w("FlutterSecureStorage", "Failed to delete old key from KeyStore (may not exist)", e);
                    }
                }

                // Switched last, so if any earlier step throws, storage keeps its previous
                // storageCipher.
                storage.storageCipher = currentCipher;

                Log.i("FlutterSecureStorage", "Biometric→Non-biometric migration WITH BACKUP completed! Data no longer requires biometric authentication.");
                listener.complete(null);

            } catch (Exception e) {
                Log.e("FlutterSecureStorage", "Failed to complete migration after authentication", e);
                listener.fail(e);
            }
            return;
        }

        try {
            Log.d("FlutterSecureStorage", "Step 2/8: Decrypting all data from _BACKUP with saved biometric cipher...");
            StorageCipher backupCipher = storage.cipherProvider.fromCipher(storage.context, cipher);
            HashMap entries = storage.decryptAll(preferences, backupCipher);

            // An empty map is not an error: the flow continues and still asks for the second
            // authentication.
            if (entries.isEmpty()) {
                Log.i("FlutterSecureStorage", "No data found in _BACKUP keys to migrate");
            } else {
                Log.i("FlutterSecureStorage", "Found " + entries.size() + " items to migrate from _BACKUP keys");
            }

            Log.d("FlutterSecureStorage", "Step 3/8: Getting current biometric cipher...");
            Cipher nativeCurrentCipher = storage.cipherProvider.getBiometricCipher(storage.context)
                    .getCipher(storage.context);

            // Thrown inside the try so that a missing cipher is reported through listener.fail
            // like any other step failure.
            if (nativeCurrentCipher == null) {
                throw new Exception("Failed to get current biometric cipher");
            }

            Log.i("FlutterSecureStorage", "Authenticating with NEW biometric cipher to encrypt data...");
            // Completion of this path is left to ReencryptCallback, which receives this instance,
            // the new native cipher, the decrypted entries and the backup cipher; onSuccess itself
            // calls no completion here.
            storage.authenticate(
                    nativeCurrentCipher,
                    new ReencryptCallback(this, nativeCurrentCipher, entries, backupCipher));

        } catch (Exception e) {
            Log.e("FlutterSecureStorage", "Failed after first authentication", e);
            listener.fail(e);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // The message names which prompt failed, and the original exception is kept as the cause.
        if (mode == 0) {
            Log.e("FlutterSecureStorage", "Biometric authentication failed for migration", e);
            listener.fail(new Exception("Migration cancelled: Biometric authentication failed", e));
        } else {
            Log.e("FlutterSecureStorage", "First biometric authentication failed for migration", e);
            listener.fail(new Exception("Migration cancelled: First biometric authentication failed", e));
        }
    }
}
