// Stands in for androidx.activity's OnBackPressedDispatcher (active gesture and the callback lists).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class BackEventDispatcher {
    public Object activeHandler;
    public int activeState;
    public Object activeEvent;
    public final Collection registeredHandlers = new ArrayList();
    public final Collection enabledHandlers = new ArrayList();

    public void refresh() {
    }
}
