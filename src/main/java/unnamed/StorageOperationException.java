package unnamed;

/**
 * A failed storage operation with its code. Unlike CodedStorageException, a full disk anywhere in
 * its causes takes precedence over the code.
 */
public class StorageOperationException extends RuntimeException {
    public final String code;

    public StorageOperationException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }
}
