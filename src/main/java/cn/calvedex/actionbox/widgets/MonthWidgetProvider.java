/*
 * Month widget; WeekWidgetProvider detects it by its class-name suffix.
 */
package cn.calvedex.actionbox.widgets;

public final class MonthWidgetProvider extends WeekWidgetProvider {
}
