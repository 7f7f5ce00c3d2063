// Stands in for flutter_secure_storage's second-authentication callback of a migration (re-encrypts the saved entries with the new cipher).
package unnamed;

import java.util.HashMap;

import javax.crypto.Cipher;

public class ReencryptCallback implements AuthResultCallback {
    public final BiometricMigrationCallback migration;
    public final Cipher cipher;
    public final HashMap entries;
    public final StorageCipher backupCipher;

    public ReencryptCallback(BiometricMigrationCallback migration, Cipher cipher, HashMap entries, StorageCipher backupCipher) {
        this.migration = migration;
        this.cipher = cipher;
        this.entries = entries;
        this.backupCipher = backupCipher;
    }

    /**
     * This onSuccess completes the listener with null and never reads cipher, entries or
     * backupCipher.
     */
    @Override
    public void onSuccess(Object result) {
        migration.listener.complete(null);
    }

    @Override
    public void onFailure(Exception e) {
        migration.listener.fail(new Exception("Migration cancelled: Second biometric authentication failed", e));
    }
}
