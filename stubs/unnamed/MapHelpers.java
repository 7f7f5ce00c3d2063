// Stands in for kotlin-stdlib's map functions (MapsKt.mapCapacity, mapOf(vararg pairs)).
package unnamed;

public class MapHelpers extends MapUtils {
    public static int capacityFor(int expectedSize) {
        return mapCapacity(expectedSize);
    }
}
