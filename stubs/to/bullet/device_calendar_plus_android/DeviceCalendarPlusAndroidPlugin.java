// Stands in for the device_calendar_plus_android Flutter plugin's plugin class: its method channel.
package to.bullet.device_calendar_plus_android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityAware;
import unnamed.ActivityBindingImpl;
import unnamed.ActivityPluginBinding;
import unnamed.CalendarSupplier;
import unnamed.CallChannel;
import unnamed.ChannelResult;
import unnamed.DispatchRunnable;
import unnamed.ErrorResult;
import unnamed.ExecutorHolder;
import unnamed.FlutterPlugin;
import unnamed.FlutterPluginBinding;
import unnamed.MethodCall;
import unnamed.MethodCallHandler;
import unnamed.MethodResult;
import unnamed.PendingReply;
import unnamed.PermissionResultListener;
import unnamed.Producer;
import unnamed.ResultWrapper;
import unnamed.ServiceRegistry;
import unnamed.SharedResourceProvider;
import unnamed.TwoArgRunnable;

/**
 * Stands in for the device_calendar_plus_android plugin class (read-only as the app patched it):
 * channel "device_calendar_plus_android" with hasPermissions, requestPermissions, listCalendars and
 * listEvents. Provider work runs on one background thread (DispatchRunnable kind 2 → runProviderCall),
 * the reply on the main thread (TwoArgRunnable kind 5 → deliverOutcome).
 */
public final class DeviceCalendarPlusAndroidPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler, PermissionResultListener {
    public static final String CHANNEL = "device_calendar_plus_android";
    public static final ExecutorService providerExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DeviceCalendarPlusProvider");
        thread.setDaemon(true);
        return thread;
    });
    public static final ExecutorHolder mainHandler = new ExecutorHolder(new SharedResourceProvider(3));

    public CallChannel channel;
    public Context appContext;
    public ActivityBindingImpl activityBinding;
    public PermissionService permissionService;
    public CalendarService calendarService;
    public EventsService eventsService;

    public static Object provide() {
        return new Handler(Looper.getMainLooper());
    }

    /** Runs one provider call on the worker; the outcome (value or ErrorResult) is replied on main. */
    public static void runProviderCall(Producer op, DeviceCalendarPlusAndroidPlugin plugin, PendingReply result) {
        Object outcome;
        try {
            outcome = op.produce();
        } catch (Throwable e) {
            outcome = new ErrorResult(e);
        }
        ((Handler) mainHandler.get()).post(new TwoArgRunnable(5, outcome, result));
    }

    public static void deliverOutcome(Object outcome, ChannelResult result) {
        if (outcome instanceof ErrorResult) {
            Throwable e = ((ErrorResult) outcome).exception;
            String code = e instanceof PermissionException ? ((PermissionException) e).code
                    : e instanceof SecurityException ? "PERMISSION_DENIED" : "UNKNOWN_ERROR";
            result.error(code, e.getMessage(), null);
        } else {
            result.success(outcome);
        }
    }

    /** CalendarSupplier's write calls (kinds 0 and 1): the app only reads the calendar, so these refuse. */
    public static Object updateCalendar(CalendarService service, String calendarId, String name, String colorHex) {
        // Every argument is ignored and OPERATION_FAILED is always thrown. The plugin's own call
        // performs the write.
        throw new PermissionException("OPERATION_FAILED", "Calendar access is read-only");
    }

    public static Object deleteRecurring(EventsService service, String eventId, Long timestamp, String span) {
        throw new PermissionException("OPERATION_FAILED", "Calendar access is read-only");
    }

    public static Object retrieveEvents(EventsService service, Date startDate, Date endDate, List calendarIds) {
        return service.retrieveEvents(startDate, endDate, calendarIds);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        appContext = binding.applicationContext;
        permissionService = new PermissionService(appContext);
        calendarService = new CalendarService(appContext);
        eventsService = new EventsService(appContext, calendarService);
        channel = new CallChannel(binding.binaryMessenger, CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activityBinding = (ActivityBindingImpl) binding;
        activityBinding.permissionResultListeners.add(this);
        // Prompts need the Activity, so the service now checks and asks through it.
        permissionService = new PermissionService((Activity) activityBinding.activity);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        if (activityBinding != null) {
            activityBinding.permissionResultListeners.remove(this);
            activityBinding = null;
        }
        permissionService = new PermissionService(appContext);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return permissionService.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static Long longArg(MethodCall call, String key) {
        Object value = call.getArgument(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodResult result) {
        Producer op;
        switch (call.method) {
            case "hasPermissions":
                result.success(permissionService.hasPermissions());
                return;
            case "requestPermissions":
                permissionService.requestPermissions(Boolean.TRUE.equals(call.getArgument("writeOnly")), new ServiceRegistry() {
                    @Override
                    public Object invoke(Object answer) {
                        deliverOutcome(((ResultWrapper) answer).value, (ChannelResult) result);
                        return null;
                    }
                });
                return;
            case "listCalendars":
                op = calendarService::listCalendars;
                break;
            case "listEvents": {
                Long start = longArg(call, "startDate");
                Long end = longArg(call, "endDate");
                if (start == null || end == null) {
                    result.error("INVALID_ARGUMENTS", "startDate and endDate are required", null);
                    return;
                }
                op = new CalendarSupplier(eventsService, new Date(start), new Date(end), call.getArgument("calendarIds"), 2);
                break;
            }
            default:
                // Methods the plugin itself also serves, such as its calendar and event writes,
                // reach notImplemented in this stub.
                result.notImplemented();
                return;
        }
        providerExecutor.execute(new DispatchRunnable(op, this, result, 2));
    }
}
