// Stands in for kotlin-stdlib's coerceIn (RangesKt.coerceIn).
package unnamed;

public class NumberBounds extends NumberUtils {
}
