/*
 * Bundles several callback roles in one class, with kind choosing the behavior and target holding
 * the object each role acts on. As an insets listener it pushes changed inset pairs to pending
 * consumers; as a factory it builds objects through a no-argument constructor or an allocator; as
 * a method-call handler it queues a backup call, saves images and launches apps, or forwards to a
 * widget handler; as a message reply it reads a handled flag from JSON and passes it on. Each role
 * casts target, so kind and target must match.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiDispatchHandler implements InsetsListener, InstanceFactory, MethodCallHandler, MessageReply {
    /**
     * Chooses the branch in createInstance (0 or anything else) and onMethodCall (4, 6 or anything
     * else); the other callbacks ignore it.
     */
    public final int kind;
    /**
     * Cast differently per role: InsetsHolder for insets, Constructor or Class for createInstance,
     * or a MultiDispatchHandler whose own target is a KeyEventResponse for onMessage.
     */
    public final Object target;

    public MultiDispatchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        InsetsHolder wrapper = (InsetsHolder) this.target;
        ArrayList pendingCallbacks = wrapper.pendingCallbacks;
        InsetsImpl impl = insets.impl;
        // The visible and the visibility-ignoring insets combine the same two inset types, giving
        // the current and target values.
        EdgeInsets current = EdgeInsets.combine(impl.insets(519), impl.insets(64));
        EdgeInsets target = EdgeInsets.combine(impl.insetsIgnoringVisibility(519), impl.insetsIgnoringVisibility(64));
        // Consumers are updated only when either combined value differs from the cached one, so
        // repeated identical insets do nothing.
        if (!current.equals(wrapper.currentInterpolator) || !target.equals(wrapper.targetInterpolator)) {
            wrapper.currentInterpolator = current;
            wrapper.targetInterpolator = target;
            // Walks from the last consumer to the first, setting both insets before each update
            // call.
            int size = pendingCallbacks.size() - 1;
            while (size >= 0) {
                Object value = pendingCallbacks.get(size);
                InsetsConsumer consumer = (InsetsConsumer) value;
                consumer.currentInsets = current;
                consumer.targetInsets = target;
                consumer.update();
                size--;
            }
        }
        return insets;
    }

    @Override
    public Object createInstance() {
        switch (kind) {
            case 0:
                Constructor constructor = (Constructor) target;
                try {
                    // A null argument array is accepted by newInstance for a constructor with no
                    // parameters.
                    return constructor.newInstance((Object[]) null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // If Preconditions.failWithCause returns, the caller gets null.
                    Preconditions.failWithCause("Failed to invoke constructor '" + ReflectionUtil.describeConstructor(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    CollectionHelper helper = ReflectionUtil.defaultHelper;
                    Preconditions.failWithCause("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
            default:
                Class cls = (Class) target;
                try {
                    InstanceAllocator allocator = InstanceAllocator.INSTANCE;
                    // Any exception from the allocator is wrapped in a RuntimeException naming the
                    // class.
                    return allocator.allocate(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodResult result) {
        switch (kind) {
            case 4:
                BackupSession session = (BackupSession) target;
                call.getClass();
                // No reply is sent here; call and result are passed to a DispatchRunnable run on
                // the session's executor.
                session.executor.execute(new DispatchRunnable(session, call, (PluginResult) result, 3));
                return;
            case 6:
                DocumentExportHandler handler = (DocumentExportHandler) target;
                Activity activity = handler.activity;
                call.getClass();
                String method = call.method;
                switch (method) {
                    case "saveQr":
                        byte[] codeBytes = (byte[]) call.argument("bytes");
                        // Only one save can be pending; a request while one waits, or after
                        // disposal, gets "unavailable".
                        if (handler.pendingResult == null && !handler.disposed) {
                            // Accept only PNG or JPEG data of 8 bytes to 2 MiB, at most 4096 pixels per side.
                            String qrMime = null;
                            if (codeBytes != null) {
                                int length = codeBytes.length;
                                // For example, a 2,097,152-byte image passes this check and one
                                // byte more fails it.
                                if (8 <= length && length < 2097153) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // Reads only the image header for type and size, without
                                    // decoding pixels.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeByteArray(codeBytes, 0, codeBytes.length, options);
                                    String outMimeType = options.outMimeType;
                                    if (outMimeType != null && ClassArrays.listOf(new String[]{"image/png", "image/jpeg"}).contains(outMimeType)) {
                                        int outWidth = options.outWidth;
                                        if (1 <= outWidth && outWidth < 4097) {
                                            int outHeight = options.outHeight;
                                            if (1 <= outHeight && outHeight < 4097) {
                                                qrMime = outMimeType;
                                            }
                                        }
                                    }
                                }
                            }
                            // Data that is missing or fails any check is answered with "failed"
                            // rather than an error.
                            if (codeBytes == null || qrMime == null) {
                                ((PluginResult) result).success("failed");
                                return;
                            } else {
                                // Any accepted type other than JPEG is PNG, so the extension is
                                // jpg or png.
                                String qrExtension = qrMime.equals("image/jpeg") ? "jpg" : "png";
                                // Storing the result marks a save as pending, so later saveQr
                                // calls get "unavailable" until pendingResult is cleared.
                                handler.pendingResult = (PluginResult) result;
                                handler.pendingData = codeBytes;
                                // On API level 29 and later the save runs on the handler's
                                // executor; earlier levels ask the user for a location through a
                                // create-document picker.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    ((ExecutorService) handler.codec.get()).execute(new TaskRunnable(handler, qrExtension, qrMime, codeBytes, 6));
                                    return;
                                }
                                try {
                                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(qrMime).putExtra("android.intent.extra.TITLE", "sampleapp-wechat." + qrExtension);
                                    // The outcome comes back later through the activity's result
                                    // callback with this request code.
                                    activity.startActivityForResult(intent, 7143);
                                    return;
                                } catch (Exception e) {
                                    // If the picker cannot be started, the pending save is
                                    // finished with "unavailable".
                                    handler.finishWithString("unavailable");
                                    return;
                                }
                            }
                        } else {
                            ((PluginResult) result).success("unavailable");
                            return;
                        }
                    case "openWechat":
                        boolean launched = false;
                        try {
                            // Looks up a launch intent for a fixed package; null means that app is
                            // not installed or has no launcher entry.
                            Intent leg = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                            if (leg == null) {
                                launched = false;
                            } else {
                                activity.startActivity(leg);
                                launched = true;
                            }
                        } catch (Exception e) {
                        }
                        // Failures are swallowed, so the caller only ever receives true or false.
                        Boolean launchedResult = launched;
                        ((PluginResult) result).success(launchedResult);
                        return;
                    case "openXiaohongshu":
                        boolean opened = false;
                        String url = (String) call.argument("url");
                        try {
                            // A null url is parsed as an empty string rather than throwing.
                            URI uri = new URI(url == null ? "" : url);
                            String host = uri.getHost();
                            String hostLower = host != null ? host.toLowerCase(Locale.ROOT) : null;
                            if (hostLower == null) {
                                hostLower = "";
                            }
                            // Only plain https links to a profile page or a non-empty short link are opened.
                            if (AppUtils.equalsNullSafe(uri.getScheme(), "https") && uri.getUserInfo() == null && ClassArrays.listOf(new Integer[]{-1, 443}).contains(uri.getPort())) {
                                boolean allowed = false;
                                if (ClassArrays.listOf(new String[]{"xiaohongshu.com", "www.xiaohongshu.com"}).contains(hostLower)) {
                                    // A profile path is /user/profile/ then exactly 24 hex digits
                                    // and an optional trailing slash; a 23-digit id fails.
                                    Pattern pattern = Pattern.compile("^/user/profile/[a-fA-F0-9]{24}/?$");
                                    String pathValue = uri.getPath();
                                    if (pattern.matcher(pathValue != null ? pathValue : "").matches()) {
                                        allowed = true;
                                    }
                                }
                                if (!allowed && ClassArrays.listOf(new String[]{"xhslink.com", "www.xhslink.com", "xhslink.cn", "www.xhslink.cn"}).contains(hostLower)) {
                                    String pathValue2 = uri.getPath();
                                    String pathText2 = pathValue2 != null ? pathValue2 : "";
                                    // A length above 1 rules out both an empty path and a bare
                                    // "/".
                                    if (pathText2.length() > 1) {
                                        allowed = true;
                                    }
                                }
                                if (allowed) {
                                    Uri parsed = Uri.parse(url);
                                    // Profile links on the main hosts are rewritten to an
                                    // app-specific scheme with the last path segment as the id;
                                    // short links are passed on unchanged.
                                    if (CollectionHelper.setOf(new String[]{"xiaohongshu.com", "www.xiaohongshu.com"}).contains(parsed.getHost())) {
                                        List<String> segments = parsed.getPathSegments();
                                        segments.getClass();
                                        parsed = Uri.parse("xhsdiscover://user/" + ListUtils.lastOf(segments));
                                    }
                                    // The intent is bound to one package, so if no activity there
                                    // accepts it, startActivity throws and opened stays false.
                                    Intent intent = new Intent("android.intent.action.VIEW", parsed).addCategory("android.intent.category.BROWSABLE").setPackage("com.xingin.xhs");
                                    activity.startActivity(intent);
                                    opened = true;
                                }
                            }
                        } catch (Exception e) {
                        }
                        Boolean openedResult = opened;
                        ((PluginResult) result).success(openedResult);
                        return;
                    default:
                        ((PluginResult) result).notImplemented();
                        return;
                }
            default:
                // Every kind other than 4 and 6 forwards the call to the widget handler unchanged.
                WidgetCommandHandler.handle((WidgetCommandHandler) target, call, (PluginResult) result);
                return;
        }
    }

    @Override
    public void onMessage(Object message) {
        boolean handled;
        MultiDispatchHandler wrapper = (MultiDispatchHandler) this.target;
        // A null message counts as not handled, as does JSON without a boolean handled field,
        // which is also logged.
        if (message == null) {
            handled = false;
        } else {
            try {
                handled = ((JSONObject) message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                handled = false;
            }
        }
        ((KeyEventResponse) wrapper.target).onHandled(handled);
    }
}
