// Stands in for protobuf's GeneratedMessageLite.DefaultInstanceBasedParser.
package unnamed;

public class GeneratedParser implements MessageParser {
}
