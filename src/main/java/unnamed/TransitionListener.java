/*
 * Single-method callback that is handed a BaseTransition through onTransition.
 */
package unnamed;

public interface TransitionListener {
    void onTransition(BaseTransition transition);
}
