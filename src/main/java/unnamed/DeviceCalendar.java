package unnamed;

/**
 * The name WidgetCommandHandler gives CalendarAccess.
 */
public final class DeviceCalendar extends CalendarAccess {
}
