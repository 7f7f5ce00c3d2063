package unnamed;

import android.content.SharedPreferences;

import java.util.Comparator;

/**
 * Orders monthData: keys by their last use, least recently used first. The month being saved
 * counts as used now; the others read their monthUsed: time (0 when missing).
 */
public final class MonthPruneComparator implements Comparator<String> {
    public final String currentKey;
    public final long now;
    public final SharedPreferences prefs;

    public MonthPruneComparator(String currentKey, long now, SharedPreferences prefs) {
        this.currentKey = currentKey;
        this.now = now;
        this.prefs = prefs;
    }

    private long lastUsed(String key) {
        if (key.equals(currentKey)) {
            return now;
        }
        return prefs.getLong(key.replace("monthData:", "monthUsed:"), 0L);
    }

    @Override
    public final int compare(String a, String b) {
        return Long.compare(lastUsed(a), lastUsed(b));
    }
}
