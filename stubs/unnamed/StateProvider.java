// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) as one Tink proto builder names it.
package unnamed;

public interface StateProvider {
    StateValue getState();
}
