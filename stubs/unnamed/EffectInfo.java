// Stands in for androidx.fragment's DefaultSpecialEffectsController.AnimationInfo (the operation an effect belongs to).
package unnamed;

public class EffectInfo {
    public TransitionOperation operation;
}
