/*
 * Holds the data for one notification action: its icon, title, intent, extras, reply inputs and
 * flags. The constructor normalizes some inputs as it stores them. It caches the icon's resource
 * id, shortens the title and replaces missing extras.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public final PendingIntent actionIntent;

    public final Bundle extras;

    public final CharSequence title;

    public boolean allowGeneratedReplies;

    public final boolean allowFreeform;

    public final boolean contextual;

    public IconCompat icon;

    /**
     * Set only when the icon resolves to a resource icon; otherwise it stays 0.
     */
    public int iconResId;

    public final ReplyInput[] remoteInputs;

    public final int semanticAction;

    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, ReplyInput[] remoteInputs, boolean allowFreeform, int semanticAction, boolean allowGeneratedReplies, boolean contextual) {
        // This true default is overwritten by the parameter further down in the same constructor.
        this.allowGeneratedReplies = true;
        this.icon = icon;
        if (icon != null) {
            // A stored type of -1 means the type is not yet known, so it is resolved from the
            // icon's mObj1.
            int type = icon.mType;
            // Type 2 marks a resource icon
            if ((type == -1 ? IconTypeResolver.resolveType(icon.mObj1) : type) == 2) {
                this.iconResId = icon.getResId();
            }
        }
        // The title is shortened by the notification builder's length limit before it is stored.
        this.title = NotificationBuilder.limitCharSequenceLength(title);
        this.actionIntent = intent;
        // A null extras becomes an empty Bundle, so extras is never null afterwards.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.allowFreeform = allowFreeform;
        this.semanticAction = semanticAction;
        this.allowGeneratedReplies = allowGeneratedReplies;
        this.contextual = contextual;
    }

}
