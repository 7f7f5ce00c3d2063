// Stands in for the (unidentified) library transition type a TransitionListener is told about.
package unnamed;

public class BaseTransition {
}
