// Stands in for protobuf's MessageLiteOrBuilder.
package unnamed;

public interface MessageLiteOrBuilder {
    GeneratedMessageLite getDefaultInstanceForType();
}
