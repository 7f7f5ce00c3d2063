package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.SharedPreferences;

import cn.calvedex.actionbox.ActionBoxApplication;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

/**
 * Posted by ActionBoxApplication at start and after a configuration change: redraws every widget
 * whose last drawing was made under another configuration (or none is recorded).
 */
public final class ConfigChangeTask implements Runnable {
    public final int kind;
    public final ActionBoxApplication application;

    public ConfigChangeTask(int kind, ActionBoxApplication application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = application.getSharedPreferences("week-widget-v1", 0);
        String current = Streams.renderConfiguration(application);
        AppWidgetManager manager = AppWidgetManager.getInstance(application);
        for (int id : WidgetRangeCache.getWidgetIds(application)) {
            if (!current.equals(prefs.getString("renderConfiguration:" + id, null))) {
                WeekWidgetProvider.renderer.updateWidget(application, manager, id, false);
            }
        }
    }
}
