// Stands in for androidx.activity's OnBackPressedDispatcher callback registration (handlers and their dispatcher).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class BackCallbackRegistration {
    public final Collection handlers = new ArrayList();
    public BackEventDispatcher dispatcher;
}
