// Stands in for the device_calendar_plus_android Flutter plugin's CalendarService: calendars through CalendarContract.
package to.bullet.device_calendar_plus_android;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.PermissionHelper;

/**
 * Stands in for the device_calendar_plus_android plugin's CalendarService: the device's calendars
 * through CalendarContract.Calendars. Failures are thrown as PermissionException with their code.
 */
public final class CalendarService {
    private static final String[] COLUMNS = {
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.IS_PRIMARY,
            CalendarContract.Calendars.VISIBLE,
            CalendarContract.Calendars.CALENDAR_COLOR,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
    };

    public final Context context;

    public CalendarService(Context context) {
        this.context = context;
    }

    /** Throws PERMISSION_DENIED unless the permission is granted. */
    public final void require(String permission) throws PermissionException {
        if (PermissionHelper.checkPermission(context, permission) != 0) {
            throw new PermissionException("PERMISSION_DENIED", "Calendar permission denied");
        }
    }

    /** Every calendar: {id, name, readOnly, isPrimary, hidden, colorHex?, accountName?, accountType?}. */
    public final List listCalendars() throws PermissionException {
        require("android.permission.READ_CALENDAR");
        ArrayList calendars = new ArrayList();
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, COLUMNS, null, null, null);
        if (cursor == null) {
            throw new PermissionException("CALENDAR_UNAVAILABLE", "Calendar provider unavailable");
        }
        try {
            while (cursor.moveToNext()) {
                Map calendar = new LinkedHashMap();
                calendar.put("id", String.valueOf(cursor.getLong(0)));
                calendar.put("name", cursor.getString(1));
                calendar.put("readOnly", cursor.getInt(2) < CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR);
                calendar.put("isPrimary", cursor.getInt(3) == 1);
                calendar.put("hidden", cursor.getInt(4) == 0);
                if (!cursor.isNull(5)) {
                    calendar.put("colorHex", ColorHelper.INSTANCE.colorToHex(cursor.getInt(5)));
                }
                if (!cursor.isNull(6)) {
                    calendar.put("accountName", cursor.getString(6));
                }
                if (!cursor.isNull(7)) {
                    calendar.put("accountType", cursor.getString(7));
                }
                calendars.add(calendar);
            }
        } finally {
            cursor.close();
        }
        return calendars;
    }
}
