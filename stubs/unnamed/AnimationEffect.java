// Stands in for androidx.fragment's DefaultSpecialEffectsController.AnimationEffect (an effect and the info of its operation).
package unnamed;

public abstract class AnimationEffect extends TransitionBase {
    public EffectInfo info;
}
