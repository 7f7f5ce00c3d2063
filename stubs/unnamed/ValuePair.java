// Stands in for kotlin-stdlib's Pair (kotlin.Pair), joined to the existing Pair.
package unnamed;

public final class ValuePair extends Pair {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
