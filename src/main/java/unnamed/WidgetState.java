package unnamed;

import android.content.Context;

/**
 * The widgets' global state switches that the widget channel sets.
 */
public final class WidgetState {
    // Stops showing data on the widgets until the next begin; they repaint in their suspended
    // state at once.
    public static void suspend(Context context) {
        if (!context.getSharedPreferences("week-widget-v1", 0).edit().putBoolean("suspended", true).commit()) {
            throw new IllegalStateException("Check failed.");
        }
        WeekWidgetRenderer.repaintAll(context, false);
    }
}
