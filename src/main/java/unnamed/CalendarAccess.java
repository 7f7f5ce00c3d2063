package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import to.bullet.device_calendar_plus_android.DeviceCalendarPlusAndroidPlugin;

/**
 * The app's bridge to the device calendar, as the widget code uses it (WidgetCommandHandler calls
 * it DeviceCalendar): whether calendar data may be shown, the revision that the calendar observer
 * bumps, and the calendar channel that an engine's Dart side reads the calendar through.
 */
public class CalendarAccess {
    // The device-calendar plugin's channel: the bridge's channel is the plugin's.
    public static final String CHANNEL = DeviceCalendarPlusAndroidPlugin.CHANNEL;
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static boolean observerRegistered;
    public static volatile int revision;

    // READ_CALENDAR granted.
    public static boolean hasPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED;
    }

    // Device-calendar data may be used only while the user has it switched on and the permission
    // is granted.
    public static boolean isAvailable(Context context) {
        return context.getSharedPreferences("week-widget-v1", 0).getBoolean("deviceCalendarEnabled", false) && hasPermission(context);
    }

    public static boolean isAllowed(Context context) {
        return isAvailable(context);
    }

    // The calendar data that Dart holds is stale: a new revision tells it to read again.
    public static void invalidate() {
        revision++;
    }

    // The UI engine's calendar channel, served by the plugin that MainActivity's registrant
    // registered (with the activity, for the permission prompt).
    public static Completer createChannel(Context context, ChannelHandler messenger) {
        return new Completer(messenger, CHANNEL);
    }

    // An engine without the registrant (the headless range engine) gets its own plugin on the
    // channel, without an activity.
    public static void attachChannel(Context context, ChannelHandler messenger) {
        new DeviceCalendarPlusAndroidPlugin().onAttachedToEngine(new FlutterPluginBinding(context.getApplicationContext(), messenger, null));
    }
}
