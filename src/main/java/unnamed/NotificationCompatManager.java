/*
 * Posts and cancels notifications through the system notification manager. Notifications flagged
 * in their extras for side-channel delivery are routed elsewhere. They are queued as tasks on one
 * lazily created, process-wide side-channel manager, and any copy under the same tag and id is
 * cancelled. The static lock guards creating that shared manager.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.BaseBundle;

import java.util.HashSet;

public final class NotificationCompatManager {

    public static String lastTag;

    public final Context context;

    public final NotificationManager notificationManager;

    public static final Object staticLock;

    public static HashSet enabledPackages;

    public static final Object sideChannelLock;

    public static SideChannelManager sideChannelManager;

    static {
        staticLock = new Object();
        enabledPackages = new HashSet();
        sideChannelLock = new Object();
    }

    public NotificationCompatManager(Context context) {
        this.context = context;
        // The string names the system notification service; the cast depends on that lookup
        // returning a NotificationManager.
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
    }

    public final void cancel(String tag, int id) {
        this.notificationManager.cancel(tag, id);
    }

    public final void notify(String tag, int id, Notification notification) {

        boolean isSideChannelNotification;

        BaseBundle extras = notification.extras;
        // A missing extras bundle counts as no side channel, so the notification is posted
        // normally.
        isSideChannelNotification = extras != null && extras.getBoolean("android.support.useSideChannel");

        if (isSideChannelNotification) {
            SideChannelNotifyTask task = new SideChannelNotifyTask(this.context.getPackageName(), id, tag, notification);
            // The lock makes sure two callers cannot each create a side-channel manager; the one
            // created first serves the whole process.
            synchronized (sideChannelLock) {
                if (sideChannelManager == null) {
                    // The application context is used so the shared static manager does not hold
                    // on to the caller's context.
                    sideChannelManager = new SideChannelManager(this.context.getApplicationContext());
                }
                // The task is sent as message 0 to the manager's handler, which runs it on that
                // handler's own thread.
                sideChannelManager.handler.obtainMessage(0, task).sendToTarget();
            }
            // Side-channel notifications are never posted through the system manager; any existing
            // one with this tag and id is removed instead.
            this.notificationManager.cancel(tag, id);
            return;
        }

        this.notificationManager.notify(tag, id, notification);

    }

}
