// Stands in for kotlin-stdlib's collection facade base (CollectionsKt.collectionSizeOrDefault).
package unnamed;

import java.util.Collection;

public abstract class SequenceHelpers {
    public static int sizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }
}
