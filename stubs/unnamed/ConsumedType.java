// Stands in for kotlin-stdlib's KClass as androidx.window's ConsumerAdapter takes it.
package unnamed;

public interface ConsumedType {
}
