// Stands in for kotlin-stdlib's Function0 as the device-calendar plugin's background calls use it.
package unnamed;

/**
 * Stands in for Kotlin's Function0 as the device-calendar plugin's background calls use it
 * (CalendarSupplier): one call that produces the result.
 */
public interface Producer {
    Object produce();
}
