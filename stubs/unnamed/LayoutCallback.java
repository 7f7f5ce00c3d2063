// Stands in for kotlin-stdlib's Function1 as androidx.window's ConsumerAdapter calls it (the layout-info consumer).
package unnamed;

public interface LayoutCallback {
    Object invoke(Object value);
}
