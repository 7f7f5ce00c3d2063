package unnamed;

import java.io.IOException;

/** The update's staging folder ran out of space while an APK was copied into it. */
public final class StorageFullException extends IOException {
    public StorageFullException(String message) {
        super(message);
    }
}
