/*
 * Thin static wrappers over newer Android calls for insets, context, notifications and ViewGroup
 * layout suppression, kept in one place for callers.
 */
package unnamed;

import android.app.Notification;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Insets;
import android.os.Build;
import android.view.ViewGroup;

public abstract class CompatApi {
    /**
     * This flag is shared by every caller. Once a device below API 29 lacks suppressLayout, later
     * calls skip the attempt.
     */
    public static boolean suppressLayoutAvailable = true;

    public static Insets createInsets(int l, int t, int r, int b) {
        return Insets.of(l, t, r, b);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static void setSystemGeneratedContextualActions(Notification.Builder builder, boolean allow) {
        builder.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void clearBubbleMetadata(Notification.Builder builder) {
        // Passing null removes any bubble metadata set earlier on the builder.
        builder.setBubbleMetadata(null);
    }

    public static void setActionContextual(Notification.Action.Builder builder, boolean contextual) {
        builder.setContextual(contextual);
    }

    public static void disableEditChoicesBeforeSending(RemoteInput.Builder builder) {
        builder.setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED);
    }

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            viewGroup.suppressLayout(suppress);
            return;
        }
        // Below API 29 the method may be absent. The first NoSuchMethodError clears the flag, so
        // the failed lookup happens at most once.
        if (suppressLayoutAvailable) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        }
    }
}
