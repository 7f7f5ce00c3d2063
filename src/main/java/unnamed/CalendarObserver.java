package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the device calendar: every change is a new calendar revision, which the Dart side reads
 * through the widget channel's status.
 */
public final class CalendarObserver extends ContentObserver {
    public CalendarObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        DeviceCalendar.revision++;
    }
}
