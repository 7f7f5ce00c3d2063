/*
 * Tests the calendar plugin's method channel as Dart reaches it through MainActivity, backed by a
 * fake provider registered under CalendarContract.AUTHORITY before each test. listEvents must
 * answer only instances that overlap the asked span and belong to the asked calendars. Without
 * READ_CALENDAR, the plugin refuses listEvents, reports notDetermined, and answers
 * requestPermissions only after the activity receives the prompt's result.
 */
package to.bullet.device_calendar_plus_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeviceCalendarPlusAndroidPluginTest {
    private static final String CHANNEL = "device_calendar_plus_android";
    /**
     * One day in milliseconds; instance times are epoch milliseconds built from it.
     */
    private static final long DAY = 86_400_000L;

    /** The device's calendar provider: instances {id, calendar, title, begin, end}, filtered as /instances/when/<begin>/<end> asks. */
    public static final class CalendarProvider extends ContentProvider {
        /**
         * Each instance lasts one hour. For a query over days 7 to 14 in calendar 1, only inside
         * (day 10) matches: before and after fall outside the span, and other calendar overlaps
         * but belongs to calendar 2.
         */
        static final Object[][] INSTANCES = {
                {1L, 1L, "inside", 10 * DAY, 10 * DAY + 3_600_000L},
                {2L, 1L, "before", 2 * DAY, 2 * DAY + 3_600_000L},
                {3L, 1L, "after", 30 * DAY, 30 * DAY + 3_600_000L},
                {4L, 2L, "other calendar", 11 * DAY, 11 * DAY + 3_600_000L},
        };

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // In /instances/when/<begin>/<end>, segments 2 and 3 are the bounds.
            List<String> path = uri.getPathSegments();
            long begin = Long.parseLong(path.get(2));
            long end = Long.parseLong(path.get(3));
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : INSTANCES) {
                // Half-open overlap: the instance starts before end and ends after begin;
                // selection args, when present, filter by calendar id compared as strings.
                if ((long) row[3] < end && (long) row[4] > begin && (args == null || Arrays.asList(args).contains(row[1].toString()))) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // Maps each requested column to the row's position; _id takes the instance
                        // id, and any other unknown column gets null.
                        int column = Arrays.asList("event_id", "calendar_id", "title", "begin", "end").indexOf(projection[i]);
                        values[i] = column >= 0 ? row[column] : projection[i].equals("_id") ? row[0] : null;
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void registerProvider() {
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
    }

    /**
     * Permission is granted before the activity starts. The single result carries its event id as
     * the string "1", a start 10 days in milliseconds, and isRecurring false.
     */
    @Test
    public void listEventsAnswersTheEventsInTheRange() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR");
        DartSide dart = DartSide.of(Robolectric.buildActivity(MainActivity.class).setup().get());

        HashMap<String, Object> args = new HashMap<>();
        args.put("startDate", 7 * DAY);
        args.put("endDate", 14 * DAY);
        args.put("calendarIds", Arrays.asList("1"));
        List<?> events = (List<?>) dart.await(dart.send(CHANNEL, "listEvents", args)).value;

        List<Object> titles = new ArrayList<>();
        for (Object event : events) {
            titles.add(((Map<?, ?>) event).get("title"));
        }
        assertEquals(Arrays.asList("inside"), titles);
        Map<?, ?> inside = (Map<?, ?>) events.get(0);
        assertEquals("1", inside.get("eventId"));
        assertEquals(10 * DAY, ((Number) inside.get("startDate")).longValue());
        assertEquals(false, inside.get("isRecurring"));
    }

    /**
     * Without permission, listEvents fails with PERMISSION_DENIED and hasPermissions reports
     * notDetermined. requestPermissions prompts with the plugin's request code and stays
     * unanswered until the activity receives the result. The denial answers denied and is then
     * reported by hasPermissions. A second request, with writeOnly true, fails with
     * OPERATION_FAILED.
     */
    @Test
    public void withoutPermissionTheRequestPromptsAndAnswersItsResult() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = DartSide.of(activity);

        assertEquals("PERMISSION_DENIED", dart.await(dart.send(CHANNEL, "listEvents", Map.of("startDate", 0, "endDate", DAY))).errorCode);
        assertEquals("notDetermined", dart.call(CHANNEL, "hasPermissions", null).value);
        int request = dart.send(CHANNEL, "requestPermissions", Map.of("writeOnly", false));
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionService.CALENDAR_PERMISSION_REQUEST_CODE, prompt.requestCode);
        assertFalse(dart.reply(request).replied);

        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied", dart.reply(request).value);
        assertEquals("denied", dart.call(CHANNEL, "hasPermissions", null).value);
        assertEquals("OPERATION_FAILED", dart.call(CHANNEL, "requestPermissions", Map.of("writeOnly", true)).errorCode);
    }
}
