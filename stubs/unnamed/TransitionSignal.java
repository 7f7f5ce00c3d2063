// Stands in for androidx.core's CancellationSignal as passed to a transition's end listener.
package unnamed;

public class TransitionSignal {
}
