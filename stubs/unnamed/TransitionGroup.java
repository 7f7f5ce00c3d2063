// Stands in for androidx.fragment's DefaultSpecialEffectsController.TransitionEffect as the shared-element step reads it (is it a pop).
package unnamed;

public class TransitionGroup {
    public boolean isPop;
}
