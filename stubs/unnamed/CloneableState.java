// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) as two Tink proto builders name it.
package unnamed;

public interface CloneableState {
    ProtoMessage getProto();
}
