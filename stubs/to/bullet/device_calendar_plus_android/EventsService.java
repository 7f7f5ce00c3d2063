// Stands in for the device_calendar_plus_android Flutter plugin's EventsService: events through CalendarContract.
package to.bullet.device_calendar_plus_android;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the device_calendar_plus_android plugin's EventsService: event instances through
 * CalendarContract.Instances. Failures are thrown as PermissionException with their code.
 */
public final class EventsService {
    private static final String[] COLUMNS = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances._ID,
            CalendarContract.Instances.CALENDAR_ID,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.AVAILABILITY,
            CalendarContract.Instances.STATUS,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.EVENT_TIMEZONE,
            CalendarContract.Instances.RRULE,
    };
    private static final String[] AVAILABILITY = {"busy", "free", "tentative"};
    private static final String[] STATUS = {"tentative", "confirmed", "canceled"};

    public final Context context;
    public final CalendarService calendarService;

    public EventsService(Context context, CalendarService calendarService) {
        this.context = context;
        this.calendarService = calendarService;
    }

    static long parseId(String id) throws PermissionException {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw new PermissionException("INVALID_ARGUMENTS", "Invalid id: " + id);
        }
    }

    private static String name(String[] names, Cursor cursor, int column) {
        int value = cursor.isNull(column) ? -1 : cursor.getInt(column);
        return value >= 0 && value < names.length ? names[value] : "none";
    }

    /**
     * The instances that overlap [startDate, endDate), of the given calendars (all when null),
     * ordered by start.
     */
    public final List retrieveEvents(Date startDate, Date endDate, List calendarIds) throws PermissionException {
        calendarService.require("android.permission.READ_CALENDAR");
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, startDate.getTime());
        ContentUris.appendId(builder, endDate.getTime());
        String selection = null;
        String[] args = null;
        if (calendarIds != null) {
            args = new String[calendarIds.size()];
            StringBuilder marks = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                args[i] = String.valueOf(parseId((String) calendarIds.get(i)));
                marks.append(i == 0 ? "?" : ",?");
            }
            selection = CalendarContract.Instances.CALENDAR_ID + " IN (" + marks + ")";
        }
        ArrayList events = new ArrayList();
        Cursor cursor = context.getContentResolver().query(builder.build(), COLUMNS, selection, args,
                CalendarContract.Instances.BEGIN + " ASC");
        if (cursor == null) {
            throw new PermissionException("CALENDAR_UNAVAILABLE", "Calendar provider unavailable");
        }
        try {
            while (cursor.moveToNext()) {
                Map event = new LinkedHashMap();
                event.put("eventId", String.valueOf(cursor.getLong(0)));
                event.put("instanceId", String.valueOf(cursor.getLong(1)));
                event.put("calendarId", String.valueOf(cursor.getLong(2)));
                event.put("title", cursor.isNull(3) ? "" : cursor.getString(3));
                event.put("startDate", cursor.getLong(4));
                event.put("endDate", cursor.getLong(5));
                event.put("isAllDay", cursor.getInt(6) == 1);
                event.put("availability", name(AVAILABILITY, cursor, 7));
                event.put("status", name(STATUS, cursor, 8));
                for (int column = 9; column <= 11; column++) {
                    if (!cursor.isNull(column)) {
                        event.put(new String[]{"description", "location", "timeZone"}[column - 9], cursor.getString(column));
                    }
                }
                String rule = cursor.getString(12);
                boolean recurring = rule != null && !rule.isEmpty();
                event.put("isRecurring", recurring);
                if (recurring) {
                    event.put("recurrenceRule", rule);
                }
                events.add(event);
            }
        } finally {
            cursor.close();
        }
        return events;
    }
}
