// Stands in for Tink's internal.ProtoKeySerialization (a key in its proto form).
package unnamed;

public class SerializedKey {
}
