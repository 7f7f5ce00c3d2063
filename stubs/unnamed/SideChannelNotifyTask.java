// Stands in for androidx.core's NotificationManagerCompat.NotifyTask (one notification for the side channel).
package unnamed;

import android.app.Notification;

public class SideChannelNotifyTask {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notif;

    public SideChannelNotifyTask(String packageName, int id, String tag, Notification notif) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
        this.notif = notif;
    }
}
