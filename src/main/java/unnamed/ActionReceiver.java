/*
 * Broadcast receiver with two modes chosen by kind: kind 0 runs its target as a ReceiverAction on
 * every broadcast, and any other kind finishes its target WebViewActivity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ActionReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ReceiverAction) obj).run();
                return;
            default:
                // Only the "close action" broadcast finishes the activity; putting the literal
                // first in equals also copes with an intent that has no action.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) obj).finish();
                    return;
                }
                return;
        }
    }
}
