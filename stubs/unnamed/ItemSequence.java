// Stands in for kotlin-stdlib's Sequence (kotlin.sequences.Sequence).
package unnamed;

import java.util.Iterator;

public interface ItemSequence {
    Iterator iterator();
}
