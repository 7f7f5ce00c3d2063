/*
 * Light week widget variant; every behaviour comes from WeekWidgetProvider.
 */
package cn.calvedex.actionbox.widgets;

public final class LightWeekWidgetProvider extends WeekWidgetProvider {
}
