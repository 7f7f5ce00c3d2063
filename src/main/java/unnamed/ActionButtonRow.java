package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of text buttons under MobileLinkActivity's toolbar: buttons added without layout
 * parameters share the width equally.
 */
public final class ActionButtonRow extends LinearLayout {

    public ActionButtonRow(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
    }
}
