package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.calvedex.actionbox.widgets.WeekWidgetProvider;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Re-checks the device calendar behind the widgets' shown ranges. Each widget keeps a fingerprint
 * of the calendar instances in its span (calendarFingerprint:<id>); when the fingerprint of the
 * same span changes, the range is marked dirty (rangeDirty:<id>) and the widget repaints, which
 * asks for a fresh range. calendarVerifiedAt holds the time of the last check.
 */
public final class RefreshScheduler {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    // Without force, the calendar is checked at most once in 15 minutes.
    public static final long VERIFY_INTERVAL_MS = 900000L;

    public static void submit(Context context, boolean force, Provider callback) {
        Context appContext = context.getApplicationContext();
        executor.execute(() -> {
            try {
                verify(appContext, force);
            } catch (Throwable e) {
                WeekWidgetRenderer.logTiming(appContext, "calendar_verify_failed type=" + e.getClass().getSimpleName());
            } finally {
                callback.get();
            }
        });
    }

    public static void verify(Context context, boolean force) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        if (!prefs.getBoolean("enabled", false) || prefs.getBoolean("suspended", false) || !CalendarAccess.isAvailable(context)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!force && now - prefs.getLong("calendarVerifiedAt", 0L) < VERIFY_INTERVAL_MS) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        SharedPreferences.Editor edits = prefs.edit().putLong("calendarVerifiedAt", now);
        List<Integer> changed = new ArrayList<>();
        for (int id : WidgetRangeCache.getWidgetIds(context)) {
            AppWidgetProviderInfo info = manager.getAppWidgetInfo(id);
            boolean isMonth = info != null && info.provider != null && info.provider.getClassName().endsWith("MonthWidgetProvider");
            LocalDate anchor = WidgetRangeCache.getAnchorDate(context, id, isMonth);
            // A month grid starts at most 6 days before the 1st and spans at most 6 weeks.
            LocalDate start = isMonth ? anchor.minusDays(6L) : anchor;
            LocalDate end = start.plusDays(isMonth ? 42L : 7L);
            String span = start + "/" + end + ":";
            String fingerprint = span + fingerprint(context, start, end);
            String previous = prefs.getString("calendarFingerprint:" + id, null);
            if (previous != null && previous.startsWith(span) && !previous.equals(fingerprint)) {
                edits.putBoolean("rangeDirty:" + id, true);
                changed.add(id);
            }
            edits.putString("calendarFingerprint:" + id, fingerprint);
        }
        edits.commit();
        if (!changed.isEmpty()) {
            WidgetRangeCache.mainHandler.post(() -> {
                for (int id : changed) {
                    if (manager.getAppWidgetInfo(id) != null) {
                        WeekWidgetProvider.renderer.updateWidget(context, manager, id, false);
                    }
                }
            });
        }
    }

    // A digest of the calendar instances between start and end, in the device's zone.
    public static String fingerprint(Context context, LocalDate start, LocalDate end) throws Exception {
        ZoneId zone = ZoneId.systemDefault();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, start.atStartOfDay(zone).toInstant().toEpochMilli());
        ContentUris.appendId(builder, end.atStartOfDay(zone).toInstant().toEpochMilli());
        String[] projection = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.BEGIN, CalendarContract.Instances.END,
                CalendarContract.Instances.TITLE, CalendarContract.Instances.ALL_DAY, CalendarContract.Instances.CALENDAR_ID};
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (Cursor cursor = context.getContentResolver().query(builder.build(), projection, null, null,
                CalendarContract.Instances.BEGIN + "," + CalendarContract.Instances.EVENT_ID)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < projection.length; i++) {
                        row.append(cursor.getString(i)).append('\u0001');
                    }
                    digest.update(row.append('\n').toString().getBytes("UTF-8"));
                }
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
