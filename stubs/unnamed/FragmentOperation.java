// Stands in for androidx.fragment's SpecialEffectsController.Operation under the name the shared-element step uses (the same type as TransitionOperation).
package unnamed;

public class FragmentOperation extends TransitionOperation {
}
