// Stands in for kotlin-stdlib's closeFinally (kotlin.io.CloseableKt).
package unnamed;

public class Closer extends CloseableUtils {
}
