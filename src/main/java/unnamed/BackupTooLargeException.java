package unnamed;

import java.io.IOException;

/**
 * A picked backup file larger than the import accepts.
 */
public final class BackupTooLargeException extends IOException {
    public BackupTooLargeException(String message) {
        super(message);
    }
}
