// Stands in for androidx.activity's EdgeToEdge base implementation (the window hook that EdgeToEdgeApi30 overrides).
package unnamed;

import android.view.Window;

public class BaseWindowStyle {
    public void applyWindow(Window window) {
    }
}
