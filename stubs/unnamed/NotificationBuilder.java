// Stands in for androidx.core's NotificationCompat.Builder.limitCharSequenceLength (cut to 5120 chars).
package unnamed;

public final class NotificationBuilder {
    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }
}
