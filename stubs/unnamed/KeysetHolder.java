// Stands in for protobuf's MessageLiteOrBuilder (getDefaultInstanceForType) as Tink's Keyset builder names it.
package unnamed;

public interface KeysetHolder {
    Keyset getKeyset();
}
