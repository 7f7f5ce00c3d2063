// Stands in for kotlin-stdlib's collection functions (CollectionsKt.toList, removeAll, joinToString, take, filterNotNull, first, ArraysKt.asList, toSet, drop).
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.function.Function;

public class CollectionUtils {
    public static List copyOf(Iterable items) {
        return toList(items);
    }

    public static List asList(int[] values) {
        // Copies into a new ArrayList, where Kotlin's IntArray.asList gives a view that reflects
        // later writes to the array.
        ArrayList result = new ArrayList(values.length);
        for (int value : values) {
            result.add(value);
        }
        return result;
    }

    public static Set toSet(int[] values) {
        return new LinkedHashSet(asList(values));
    }

    /** Removes the elements for which predicate gives true; true if any was removed. */
    public static boolean removeWhere(List list, Function predicate) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext();) {
            if ((Boolean) predicate.apply(it.next())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    public static List drop(int n, Object[] elements) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        for (int i = n; i < elements.length; i++) {
            result.add(elements[i]);
        }
        return result;
    }

    /** mask is Kotlin's default-argument mask: bits 1, 2, 4 and 32 leave out separator, prefix, postfix and transform. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function transform, int mask) {
        StringBuilder sb = new StringBuilder();
        sb.append((mask & 2) != 0 || prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                sb.append((mask & 1) != 0 ? ", " : separator);
            }
            if ((mask & 32) == 0 && transform != null) {
                sb.append((CharSequence) transform.apply(item));
            } else if (item == null || item instanceof CharSequence) {
                sb.append((CharSequence) item);
            } else if (item instanceof Character) {
                sb.append(((Character) item).charValue());
            } else {
                sb.append(item.toString());
            }
        }
        sb.append((mask & 4) != 0 || postfix == null ? "" : postfix);
        return sb.toString();
    }

    public static List toList(Iterable items) {
        // Always a new mutable ArrayList, where Kotlin's toList gives a read-only list for zero or
        // one elements.
        ArrayList result = new ArrayList();
        for (Object item : items) {
            result.add(item);
        }
        return result;
    }

    public static List take(int n, Iterable items) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (result.size() == n) {
                break;
            }
            result.add(item);
        }
        return result;
    }

    public static Iterable filterNotNull(Iterable items) {
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    public static Object first(Iterable items) {
        Iterator it = items.iterator();
        // For an empty List Kotlin says "List is empty."; this stub says "Collection is empty."
        // for every Iterable.
        if (!it.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return it.next();
    }
}
