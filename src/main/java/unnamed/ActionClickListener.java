package unnamed;

import android.view.View;

import cn.calvedex.actionbox.MobileLinkActivity;

/**
 * The click listener of MobileLinkActivity's buttons: kind 0 for the toolbar icons, 1 for the
 * text buttons. Both run the button's handler.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final MobileLinkActivity activity;
    public final ClickHandler handler;
    public final int kind;

    public ActionClickListener(MobileLinkActivity activity, ClickHandler handler, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.handler.invoke();
    }
}
