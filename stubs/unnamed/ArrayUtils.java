// Stands in for kotlin-stdlib's setOf(vararg) and array-to-collection functions (SetsKt.setOf, ArraysKt.asList).
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class ArrayUtils {
    public static Set setOf(Object[] elements) {
        return new LinkedHashSet(Arrays.asList(elements));
    }

    public static Collection toCollection(Object[] elements) {
        return Arrays.asList(elements);
    }
}
