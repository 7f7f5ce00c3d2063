// Stands in for androidx.core's WindowInsetsCompat.BuilderImpl29 (a platform WindowInsets.Builder behind the compat builder).
package unnamed;

import android.view.WindowInsets;

public class BaseInsetsBuilder {
    public final WindowInsets.Builder platformBuilder;

    public BaseInsetsBuilder() {
        this.platformBuilder = new WindowInsets.Builder();
    }

    public BaseInsetsBuilder(WindowInsetsWrapper insets) {
        this.platformBuilder = new WindowInsets.Builder();
    }

    public void setInsets(int typeMask, InsetValues insets) {
    }
}
