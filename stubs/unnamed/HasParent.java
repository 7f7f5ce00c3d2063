// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) as one Tink proto builder names it.
package unnamed;

public interface HasParent {
    ProtoMessage getParent();
}
