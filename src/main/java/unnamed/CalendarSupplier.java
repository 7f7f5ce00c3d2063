/*
 * Defers one of three calendar plugin calls until produce runs. taskKind picks the call, and the
 * Object fields hold its arguments, which are cast back to their types only at that point.
 */
package unnamed;

import java.util.Date;
import java.util.List;

import to.bullet.device_calendar_plus_android.CalendarService;
import to.bullet.device_calendar_plus_android.DeviceCalendarPlusAndroidPlugin;
import to.bullet.device_calendar_plus_android.EventsService;

public final class CalendarSupplier implements Producer {

    public final Object target;
    public final Object first;
    public final Object third;
    public final Object second;
    public final int taskKind;

    /**
     * Fixes taskKind at 1 and stores the Long in third, matching the argument order that
     * deleteRecurring receives in produce.
     */
    public CalendarSupplier(EventsService target, String first, Long third, String second) {
        this.taskKind = 1;
        this.target = target;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    public CalendarSupplier(Object target, Object first, Object second, Object third, int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object produce() {
        // Any kind other than 0 or 1 reaches retrieveEvents. Arguments of the wrong type fail with
        // ClassCastException here, not at construction.
        return switch (this.taskKind) {
            case 0 -> DeviceCalendarPlusAndroidPlugin.updateCalendar((CalendarService) target, (String) first, (String) second, (String) third);
            case 1 -> DeviceCalendarPlusAndroidPlugin.deleteRecurring((EventsService) target, (String) first, (Long) third, (String) second);
            default -> DeviceCalendarPlusAndroidPlugin.retrieveEvents((EventsService) target, (Date) first, (Date) second, (List) third);
        };
    }
}
