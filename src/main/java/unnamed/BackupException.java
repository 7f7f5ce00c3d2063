package unnamed;

/**
 * A failed backup encryption or decryption, with its code and the failure that caused it.
 */
public final class BackupException extends StorageOperationException {
    public BackupException(String code, Throwable cause) {
        super(code, cause);
    }
}
