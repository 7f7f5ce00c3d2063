// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) under its R8 name.
package unnamed;

public interface f60 {
    uu a();
}
