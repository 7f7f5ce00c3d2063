// Stands in for androidx.fragment's seekable transition effect (a SpecialEffectsController.Effect subclass).
package unnamed;

public abstract class ChangeTransition extends TransitionBase {
}
