/*
 * Holds two values immutably, with equality that tolerates null. The hash is 31 times the first
 * value's hash plus the second's, with null counting as 0; for example, (null, x) hashes to
 * x.hashCode().
 */
package unnamed;

import java.io.Serializable;

public class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        return AppUtils.equalsNullSafe(this.first, pair.first) && AppUtils.equalsNullSafe(this.second, pair.second);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        return (hashCode * 31) + (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as "(a, b)", with a null value printed as "null".
        return "(" + this.first + ", " + this.second + ")";
    }
}
