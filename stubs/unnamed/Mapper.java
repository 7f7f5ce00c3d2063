// Stands in for kotlin-stdlib's Function1 as androidx.window's sidecar filters call it.
package unnamed;

public interface Mapper {
    Object map(Object value);
}
