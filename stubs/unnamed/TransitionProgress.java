// Stands in for androidx.activity's BackEventCompat (progress of a back gesture).
package unnamed;

public class TransitionProgress {
}
