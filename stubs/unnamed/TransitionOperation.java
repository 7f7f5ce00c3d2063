// Stands in for androidx.fragment's SpecialEffectsController.Operation (a fragment's state change; its effects report completion).
package unnamed;

import java.util.ArrayList;

public class TransitionOperation {
    public HostFragment fragment;
    public final ArrayList effects = new ArrayList();

    public void completeEffect(TransitionBase effect) {
        effects.remove(effect);
    }
}
