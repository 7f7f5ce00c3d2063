// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) as KeyTemplate's builder names it.
package unnamed;

public interface ProtoMessageView {
    LiteMessage getUnknownFields();
}
