// Stands in for protobuf's InvalidProtocolBufferException.
package unnamed;

import java.io.IOException;

public class KeysetParseException extends IOException {
    public KeysetParseException(String message) {
        super(message);
    }
}
