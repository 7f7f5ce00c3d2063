// Stands in for androidx.fragment's FragmentManager as its back-stack task sees it (the consumer of extra back-stack entries).
package unnamed;

import java.util.function.Consumer;

public class BackStackHost {
    public Consumer entryHandler;
}
