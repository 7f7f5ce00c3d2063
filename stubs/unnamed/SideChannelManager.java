// Stands in for androidx.core's NotificationManagerCompat.SideChannelManager (its handler takes queued side-channel tasks; no side-channel service is bound here).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class SideChannelManager {
    public final Context context;
    public final Handler handler;

    public SideChannelManager(Context context) {
        this.context = context;
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }
}
