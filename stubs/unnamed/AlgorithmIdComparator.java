// Stands in for a Comparator group; kind 5 orders apksig pairs by their int first value.
package unnamed;

import java.util.Comparator;

public final class AlgorithmIdComparator implements Comparator {
    public final int kind;

    public AlgorithmIdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return Integer.compare((Integer) ((AlgorithmSpec) first).name, (Integer) ((AlgorithmSpec) second).name);
    }
}
