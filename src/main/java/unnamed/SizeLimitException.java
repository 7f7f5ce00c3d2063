package unnamed;

import java.io.IOException;

/**
 * A refused share; the message is shown to the user as it is.
 */
public final class SizeLimitException extends IOException {
    public SizeLimitException(String message) {
        super(message);
    }
}
