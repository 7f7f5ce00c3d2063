// Stands in for AppCompat's AppCompatTextHelper (compound-drawable tints of a text view).
package unnamed;

import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    }

    public void applyCompoundDrawableTints() {
    }
}
