// Stands in for AppCompat's AppCompatCompoundButtonHelper (button tint of a compound button).
package unnamed;

import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonHelper {
    public final CompoundButton view;
    public Object buttonTintList;
    public Object buttonTintMode;
    public boolean hasButtonTintList;
    public boolean hasButtonTintMode;
    public boolean skipNextButtonDraw;

    public CompoundButtonHelper(CompoundButton view) {
        this.view = view;
    }

    /**
     * Reads nothing here; AppCompat's helper reads the button drawable, tint and tint mode from
     * these attributes.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void applyButtonTint() {
    }
}
