// Stands in for protobuf's InvalidProtocolBufferException under the name the empty message uses (the same type as KeysetParseException).
package unnamed;

public class MessageParseException extends KeysetParseException {
    public MessageParseException(String message) {
        super(message);
    }
}
