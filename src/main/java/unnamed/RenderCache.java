/*
 * A widget's signature is built fresh by snapshot and keyed by key; the static entries map holds
 * signatures across calls.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The render signature of each widget's last update: every input the rendering reads, so that a
 * periodic update can skip a widget whose signature has not changed.
 */
public final class RenderCache extends ConcurrentHashMap<Object, Object> {
    /**
     * One map for the whole process; as a ConcurrentHashMap it can be read and written from
     * several threads.
     */
    public static final RenderCache entries = new RenderCache();

    public static Object key(Context context, int widgetId) {
        // The package name and id joined by a colon, so widget 42 gives "<package>:42".
        return context.getPackageName() + ":" + widgetId;
    }

    public static Object snapshot(Context context, AppWidgetManager manager, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        Bundle options = manager.getAppWidgetOptions(widgetId);
        // Arrays.asList compares element by element, so two snapshots are equal only when every
        // input matches. Today's date and the UTC offset make a new day or zone change the
        // signature. The saved range counts only by its text's hashCode, and a missing preference
        // reads as its default here.
        return Arrays.asList(LocalDate.now().toString(), ZonedDateTime.now().getOffset().getTotalSeconds(),
                options.getInt("appWidgetMinWidth"), options.getInt("appWidgetMaxWidth"),
                options.getInt("appWidgetMinHeight"), options.getInt("appWidgetMaxHeight"),
                String.valueOf(options.get("appWidgetSizes")), Streams.renderConfiguration(context),
                WidgetTheme.getSkinName(context), prefs.getBoolean("enabled", false), prefs.getBoolean("suspended", false),
                prefs.getString("scope", ""), prefs.getInt("epoch", 0), prefs.getInt("rangeRevision", 0),
                prefs.getBoolean("mode:" + widgetId, false), prefs.getString("selected:" + widgetId, ""),
                prefs.getString("anchor:" + widgetId, ""), prefs.getString("rangeState:" + widgetId, ""),
                prefs.getBoolean("rangeDirty:" + widgetId, false), String.valueOf(prefs.getString("range:" + widgetId, "")).hashCode());
    }
}
