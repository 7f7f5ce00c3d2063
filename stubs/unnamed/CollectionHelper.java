// Stands in for kotlin-stdlib's setOf(vararg) (SetsKt.setOf).
package unnamed;

public class CollectionHelper extends ArrayUtils {
}
