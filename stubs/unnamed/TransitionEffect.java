// Stands in for androidx.fragment's DefaultSpecialEffectsController.TransitionEffect (an effect of an operation).
package unnamed;

public abstract class TransitionEffect extends TransitionBase {
}
