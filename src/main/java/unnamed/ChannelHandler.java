/*
 * Acts as many unrelated callbacks at once, and which methods work depends on the constructor
 * used, because each method casts the one delegate field to its own type. Those types are a
 * ChannelRouter for messaging, a MenuHost, MenuSession or ActionMenuView for menus, a File for APK
 * staging, a ProtoOutput for protobuf writing and a ContextProvider for localization. Calling a
 * method whose expected delegate type differs from what the constructor stored throws
 * ClassCastException. The kind field only steers the int constructor and onMethodCall. The static
 * getTransports and isDialChar helpers need no instance.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelHandler implements MessageListener, ResultConsumer, MenuDelegate, MenuCallback, BinaryListener, MenuItemCallback, MethodCallHandler, MessageChannelApi {
    public static final Object lock = new Object();
    /**
     * Fallback factory placed second in the registry built by the int constructor when the
     * reflective descriptor factory can't be loaded.
     */
    public static final MessageInfoSource defaultRegistry = new MessageInfoSource(1);
    public static final Object monitor = new Object();
    public final int kind;
    /**
     * Left null by the kind-18 branch of the int constructor and by the MessageChannelApi
     * constructor; every other constructor sets it.
     */
    public Object delegate;

    public ChannelHandler(int kind) {
        this.kind = kind;
        // Only kinds 18, 23 and 29 get special delegates; every other kind value builds a protobuf
        // message-info registry.
        switch (kind) {
            case 18:
                return;
            case 23:
                this.delegate = new AtomicBoolean(false);
                return;
            case 29:
                // Initial capacity 0, load factor 0.75 and access order on, so iteration runs from
                // the least to the most recently accessed entry.
                this.delegate = new LinkedHashMap(0, 0.75f, true);
                return;
            default:
                SchemaRegistry schemaRegistry = SchemaRegistry.instance;
                MessageInfoFactory messageInfoFactory = defaultRegistry;
                // Prefer the descriptor-based factory when it is on the classpath.
                try {
                    // Any failure here, whether a missing class or method or an invocation error,
                    // is swallowed and defaultRegistry stays in place.
                    messageInfoFactory = (MessageInfoFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                }
                // The defaultInfo factory comes first and the loaded or fallback factory second.
                MessageInfoFactory[] messageInfoFactoryArr = {MessageInfoSource.defaultInfo, messageInfoFactory};
                MessageInfoRegistry messageInfoRegistry = new MessageInfoRegistry();
                messageInfoRegistry.factories = messageInfoFactoryArr;
                Charset charset = ProtoInternal.defaultCharset;
                this.delegate = messageInfoRegistry;
                return;
        }
    }

    public ChannelHandler(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Maps a network's capabilities to transport labels for the connectivity "check" call and
     * always returns at least one label.
     */
    public static ArrayList getTransports(NetworkCapabilities networkCapabilities) {
        ArrayList arrayList = new ArrayList();
        // A null capabilities object, or one without capability 12, gives just ["none"], whatever
        // its transports.
        if (networkCapabilities == null || !networkCapabilities.hasCapability(12)) {
            arrayList.add("none");
            return arrayList;
        }
        // Transports 1 and 5 both report as "wifi". Several labels can appear together in this
        // fixed order; for example, Wi-Fi under a VPN gives ["wifi", "vpn"].
        if (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(5)) {
            arrayList.add("wifi");
        }
        if (networkCapabilities.hasTransport(3)) {
            arrayList.add("ethernet");
        }
        if (networkCapabilities.hasTransport(4)) {
            arrayList.add("vpn");
        }
        if (networkCapabilities.hasTransport(0)) {
            arrayList.add("mobile");
        }
        if (networkCapabilities.hasTransport(2)) {
            arrayList.add("bluetooth");
        }
        // Transport 10 is checked only on API 35 and newer.
        if (Build.VERSION.SDK_INT >= 35 && networkCapabilities.hasTransport(10)) {
            arrayList.add("satellite");
        }
        // A network with capability 12 but none of the listed transports yields ["other"].
        if (arrayList.isEmpty() && networkCapabilities.hasCapability(12)) {
            arrayList.add("other");
        }
        if (arrayList.isEmpty()) {
            arrayList.add("none");
        }
        return arrayList;
    }

    /**
     * True for '0' to '9' (':' is the character after '9'), '#' (35) and '*' (42); for example,
     * '5' and '#' pass while 'a' and '+' fail.
     */
    public static boolean isDialChar(int c) {
        return ('0' <= c && c < ':') || c == 35 || c == 42;
    }

    @Override
    public void onMenuClosed(MenuOwner owner, boolean more) {
        // Collapses an expandable menu's state before the host's own delegate hears of the close.
        if (owner instanceof ExpandableMenu) {
            ((ExpandableMenu) owner).controller.getStateHolder().setExpanded(false);
        }
        // The forward is skipped when the host has no delegate.
        MenuHost menuHost = (MenuHost) this.delegate;
        MenuDelegate menuDelegate = menuHost.menuDelegate;
        if (menuDelegate != null) {
            menuDelegate.onMenuClosed(owner, more);
        }
    }

    @Override
    public Object emit(Object value, ContinuationImpl continuationImpl) {
        // Hands the value to the acceptor at once and returns the EmptyResult singleton.
        Acceptor acceptor = (Acceptor) this.delegate;
        acceptor.accept(value);
        return EmptyResult.INSTANCE;
    }

    @Override
    public boolean onItemSelected(MenuOwner menuOwner, MenuItem menuItem) {
        // Follows the click chain from the menu view's listener through the toolbar presenter to
        // the toolbar's own callback.
        MenuPresenter menuPresenter = ((ActionMenuView) this.delegate).mOnMenuItemClickListener;
        if (menuPresenter != null) {
            ToolbarPresenter toolbarPresenter = (ToolbarPresenter) menuPresenter;
            Toolbar toolbar = (Toolbar) toolbarPresenter.toolbar;
            MenuItemClickCallback menuItemClickCallback = toolbar.mOnMenuItemClickListener;
            // A missing toolbar callback counts as not handled; otherwise the listener's
            // onMenuItemSelected, called with 0 and the item, decides.
            if (menuItemClickCallback != null ? ((ToolbarMenuCallback) menuItemClickCallback).handler.controller.listener.onMenuItemSelected(0, menuItem) : false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forwards to the router with a null dispatcher.
     */
    @Override
    public void registerHandler(String channel, ChannelCallback channelCallback) {
        ((ChannelRouter) this.delegate).registerHandlerWithCodec(channel, channelCallback, null);
    }

    @Override
    public void registerHandlerWithCodec(String channel, ChannelCallback channelCallback, MainDispatcher mainDispatcher) {
        ((ChannelRouter) this.delegate).registerHandlerWithCodec(channel, channelCallback, mainDispatcher);
    }

    @Override
    public void onMenuItemSelected(MenuOwner menuOwner, MenuItem menuItem) {
        MenuSession menuSession = (MenuSession) this.delegate;
        // Cancels whatever onMenuChanged posted with this owner as its token, so a selection stops
        // the delayed follow-up for that menu.
        menuSession.handler.removeCallbacksAndMessages(menuOwner);
    }

    @Override
    public MainDispatcher prepareCodec(MainDispatcher mainDispatcher) {
        return ((ChannelRouter) this.delegate).prepareCodec(mainDispatcher);
    }

    /**
     * Forwards to the router with a null reply callback.
     */
    @Override
    public void sendMessage(String channel, ByteBuffer byteBuffer) {
        ((ChannelRouter) this.delegate).sendMessageWithReply(channel, byteBuffer, null);
    }

    @Override
    public void sendMessageWithReply(String channel, ByteBuffer byteBuffer, ChannelReply channelReply) {
        ((ChannelRouter) this.delegate).sendMessageWithReply(channel, byteBuffer, channelReply);
    }

    @Override
    public void onMenuChanged(MenuOwner menuOwner, MenuChangeInfo menuChangeInfo) {
        MenuSession menuSession = (MenuSession) this.delegate;
        Handler handler = menuSession.handler;
        // A null token removes every pending callback and message on this handler, including
        // earlier runnables from this method, before a new one may be posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuSession.entries;
        int size = arrayList.size();
        int indexOf = 0;
        // Linear search by identity for the entry whose parameters field is this owner; indexOf
        // ends as -1 when none matches.
        while (true) {
            if (indexOf >= size) {
                indexOf = -1;
                break;
            }
            if (menuOwner == ((KeysetEntry) arrayList.get(indexOf)).parameters) {
                break;
            }
            indexOf++;
        }
        // An owner that isn't in the list clears pending work but schedules nothing.
        if (indexOf == -1) {
            return;
        }
        // The action is posted for the entry after the matching one, 200 ms later.
        int i = indexOf + 1;
        // For entries [A, B, C] and owner B the runnable gets C; for owner C it gets null because
        // C has no successor.
        KeysetEntry keysetEntry = i < arrayList.size() ? (KeysetEntry) arrayList.get(i) : null;
        MenuChangeRunnable menuChangeRunnable = new MenuChangeRunnable(this, keysetEntry, menuChangeInfo, menuOwner);
        // The owner serves as the token, which lets onMenuItemSelected cancel this post. The time
        // is on the uptime clock, which doesn't advance in deep sleep.
        handler.postAtTime(menuChangeRunnable, menuOwner, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void onMenuStateChanged(MenuOwner menuOwner) {
        // The builder callback is optional; without one, the state change is dropped.
        ToolbarMenuCallback toolbarMenuCallback = ((ActionMenuView) this.delegate).mMenuBuilderCallback;
        if (toolbarMenuCallback != null) {
            toolbarMenuCallback.onMenuStateChanged(menuOwner);
        }
    }

    @Override
    public void onMessage(Object obj, KeysetPrefs out) {
        // Handles accessibility messages whose map holds a "type", a "data" map and, for some
        // types, a top-level "nodeId".
        CameraPermissionHolder cameraPermissionHolder = (CameraPermissionHolder) this.delegate;
        // With no handler attached, the message is acknowledged with success(null) and nothing
        // else happens.
        if (((ChannelHandler) cameraPermissionHolder.handler) == null) {
            out.success(null);
            return;
        }
        HashMap map = (HashMap) obj;
        String type = (String) map.get("type");
        HashMap data = (HashMap) map.get("data");
        // Unknown types fall through to the default branch and are only acknowledged.
        switch (type) {
            case "announce": {
                String message = (String) data.get("message");
                if (message != null) {
                    ChannelHandler channelHandler2 = (ChannelHandler) cameraPermissionHolder.handler;
                    // From API 36 a warning is logged first, but the announcement is still made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        channelHandler2.getClass();
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.AccessibilityBridge) channelHandler2.delegate).rootAccessibilityView.announceForAccessibility(message);
                }
                break;
            }
            // The tap, focus and long-press branches send event types 1, 8 and 2 respectively for
            // the given node.
            case "tap": {
                // nodeId is read from the outer map, not from data; a missing id skips the event.
                Integer num = (Integer) map.get("nodeId");
                if (num != null) {
                    int intValue = num.intValue();
                    ChannelHandler channelHandler3 = (ChannelHandler) cameraPermissionHolder.handler;
                    ((io.flutter.view.AccessibilityBridge) channelHandler3.delegate).sendAccessibilityEvent(intValue, 1);
                }
                break;
            }
            case "focus": {
                Integer num = (Integer) map.get("nodeId");
                if (num != null) {
                    int intValue = num.intValue();
                    ChannelHandler channelHandler4 = (ChannelHandler) cameraPermissionHolder.handler;
                    ((io.flutter.view.AccessibilityBridge) channelHandler4.delegate).sendAccessibilityEvent(intValue, 8);
                }
                break;
            }
            case "tooltip": {
                String message = (String) data.get("message");
                if (message != null) {
                    io.flutter.view.AccessibilityBridge bridge = (io.flutter.view.AccessibilityBridge) ((ChannelHandler) cameraPermissionHolder.handler).delegate;
                    // On API 28 and above the tooltip is not sent. Below that, an event of type 32
                    // for node 0 carrying the message text is built and sent.
                    if (Build.VERSION.SDK_INT >= 28) {
                        break;
                    } else {
                        AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, 32);
                        event.getText().add(message);
                        bridge.sendAccessibilityEvent(event);
                    }
                }
                break;
            }
            case "longPress": {
                Integer num = (Integer) map.get("nodeId");
                if (num != null) {
                    int intValue = num.intValue();
                    ChannelHandler channelHandler5 = (ChannelHandler) cameraPermissionHolder.handler;
                    ((io.flutter.view.AccessibilityBridge) channelHandler5.delegate).sendAccessibilityEvent(intValue, 2);
                }
                break;
            }
            default:
                break;
        }
        // Each branch, including ignored and skipped ones, ends here with one success(null) reply.
        out.success(null);
    }

    @Override
    public boolean onPrepareMenu(MenuOwner menuOwner) {
        boolean prepared = false;
        MenuHost menuHost = (MenuHost) this.delegate;
        // A null owner, or a host without a delegate, gives false.
        if (menuOwner != null) {
            ((ExpandableMenu) menuOwner).anchor.getClass();
            MenuDelegate menuDelegate = menuHost.menuDelegate;
            if (menuDelegate != null) {
                prepared = menuDelegate.onPrepareMenu(menuOwner);
            }
        }
        return prepared;
    }

    public List listVerifiedApks() throws IOException {
        // listFiles returns null when the staging path can't be listed as a directory, and that
        // case yields the shared empty list.
        File[] listFiles = getStagingDirectory().listFiles();
        if (listFiles != null) {
            ArrayList arrayList = new ArrayList();
            for (File file : listFiles) {
                // Only regular files whose absolute and canonical forms are equal are kept, which
                // drops entries reached through a symbolic link or a path that resolves elsewhere.
                if (file.isFile() && AppUtils.equalsNullSafe(file.getAbsoluteFile(), file.getCanonicalFile())) {
                    String name = file.getName();
                    // Accepted names include "verified-abc_1.apk" and "verified-42-" followed by
                    // 64 lowercase hex digits and ".apk"; "verified-.apk" and "other.apk" are
                    // rejected.
                    Pattern compile = Pattern.compile("verified-[A-Za-z0-9_-]+\\.apk");
                    boolean matches = compile.matcher(name).matches();
                    if (!matches) {
                        String name2 = file.getName();
                        Pattern compile2 = Pattern.compile("verified-[0-9]+-[a-f0-9]{64}\\.apk");
                        matches = compile2.matcher(name2).matches();
                    }
                    if (matches) {
                        arrayList.add(file);
                    }
                }
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult methodResult) {
        // Only kind 16 answers connectivity checks; every other kind treats the delegate as
        // KeysetPrefs and serves localization lookups.
        switch (this.kind) {
            case 16:
                if ("check".equals(methodCall.method)) {
                    ChannelHandler channelHandler = (ChannelHandler) this.delegate;
                    ConnectivityManager connectivityManager = (ConnectivityManager) channelHandler.delegate;
                    // The outer delegate is another ChannelHandler whose own delegate is the
                    // ConnectivityManager; the active network's capabilities are mapped by
                    // getTransports.
                    ArrayList arrayList = getTransports(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()));
                    ((PluginResult) methodResult).success(arrayList);
                    return;
                } else {
                    ((PluginResult) methodResult).notImplemented();
                    return;
                }
            default:
                KeysetPrefs keysetPrefs = (KeysetPrefs) this.delegate;
                // When the prefs object has no localizer, the call returns without answering the
                // result at all.
                if (((ChannelHandler) keysetPrefs.localizer) != null) {
                    String method = methodCall.method;
                    if (!method.equals("Localization.getStringResource")) {
                        ((PluginResult) methodResult).notImplemented();
                        return;
                    }
                    JSONObject jSONObject = (JSONObject) methodCall.arguments;
                    try {
                        String string = jSONObject.getString("key");
                        // key is required and locale is optional. A missing key throws
                        // JSONException, which is reported as an "error" carrying the exception
                        // message.
                        String string2 = jSONObject.has("locale") ? jSONObject.getString("locale") : null;
                        ChannelHandler channelHandler2 = (ChannelHandler) keysetPrefs.localizer;
                        // A null lookup (no such resource) is passed on as a successful null
                        // result.
                        String localizedString = channelHandler2.getLocalizedString(string, string2);
                        PluginResult pluginResult = (PluginResult) methodResult;
                        pluginResult.success(localizedString);
                        return;
                    } catch (JSONException e) {
                        String message = e.getMessage();
                        ((PluginResult) methodResult).error("error", message, null);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Locks this object and then the inner handler, and reads the keyset from the inner handler's
     * KeysetSource while holding both locks.
     */
    public synchronized KeysetPrefs getKeysetHandle() throws GeneralSecurityException {
        ChannelHandler channelHandler = (ChannelHandler) this.delegate;
        KeysetPrefs keysetPrefs;
        synchronized (channelHandler) {
            keysetPrefs = KeysetPrefs.fromKeyset((Keyset) ((KeysetSource) channelHandler.delegate).getKeyset());
        }
        return keysetPrefs;
    }

    /**
     * Returns the app string resource with the given name, optionally in another locale, or null
     * when no such resource exists.
     */
    public String getLocalizedString(String name, String languageTag) {
        ContextProvider contextProvider = (ContextProvider) this.delegate;
        Context context = contextProvider.context;
        Context localizedContext;
        // A copy of the current configuration gets the tag's locale, and a configuration context
        // is made from it, so the original context keeps its locale; for example, tag "fr" reads
        // the French value when the app has one.
        if (languageTag != null) {
            Locale forLanguageTag = ContextProvider.forLanguageTag(languageTag);
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(forLanguageTag);
            localizedContext = context.createConfigurationContext(configuration);
        } else {
            localizedContext = context;
        }
        // The package name always comes from the original context. Resource id 0 means no string
        // of that name exists, so null is returned.
        String packageName = context.getPackageName();
        int identifier = localizedContext.getResources().getIdentifier(name, "string", packageName);
        if (identifier != 0) {
            return localizedContext.getResources().getString(identifier);
        }
        return null;
    }

    /**
     * Removes leftover "copy-<token>.part" files, such as "copy-a1.part", from the staging
     * directory, using the same regular-file and canonical-path filter as listVerifiedApks; a null
     * listing counts as empty.
     */
    public void deleteStaleParts() throws IOException {
        File[] listFiles = getStagingDirectory().listFiles();
        if (listFiles == null) {
            listFiles = new File[0];
        }
        for (File file : listFiles) {
            if (file.isFile() && AppUtils.equalsNullSafe(file.getAbsoluteFile(), file.getCanonicalFile())) {
                String name = file.getName();
                Pattern compile = Pattern.compile("copy-[A-Za-z0-9_-]+\\.part");
                if (compile.matcher(name).matches()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Resolves the delegate File to its canonical form and creates it with any missing parents.
     * isDirectory, not mkdirs, decides the outcome, so an existing directory passes and a path
     * held by a regular file fails the requirement.
     */
    public File getStagingDirectory() throws IOException {
        File canonicalFile = ((File) this.delegate).getCanonicalFile();
        canonicalFile.mkdirs();
        if (canonicalFile.isDirectory()) {
            return canonicalFile;
        }
        Requirements.fail("Failed requirement.");
        return null;
    }

    /**
     * Writes the field tag with wire type 3, then the message body through the output's owner,
     * then the tag with wire type 4; in protobuf encoding these open and close a group, so no
     * length prefix is needed.
     */
    public void writeField(int fieldNumber, Object value, FieldWriter fieldWriter) throws ProtoWriteException {
        ProtoMessage protoMessage = (ProtoMessage) value;
        ProtoOutput protoOutput = (ProtoOutput) this.delegate;
        protoOutput.writeTag(fieldNumber, 3);
        fieldWriter.writeTo(protoMessage, protoOutput.owner);
        protoOutput.writeTag(fieldNumber, 4);
    }

    /**
     * Length-delimited form: after a wire-type-2 tag, the size from sizeOf must be written before
     * the body so a reader knows where the message ends. The body then goes through this handler,
     * which is the output's owner when built with the ProtoOutput constructor.
     */
    public void writeNestedField(int fieldNumber, Object value, FieldWriter fieldWriter) throws ProtoWriteException {
        ProtoMessage protoMessage = (ProtoMessage) value;
        ProtoOutput protoOutput = (ProtoOutput) this.delegate;
        protoOutput.writeTag(fieldNumber, 2);
        protoOutput.writeLength(protoMessage.sizeOf(fieldWriter));
        fieldWriter.writeTo(protoMessage, this);
    }

    /**
     * Links both ways: the output's owner points back to this handler, so writeField's writes to
     * owner reach this instance.
     */
    public ChannelHandler(ProtoOutput protoOutput) {
        this.kind = 14;
        ProtoInternal.checkNotNull(protoOutput, "output");
        this.delegate = protoOutput;
        protoOutput.owner = this;
    }

    /**
     * Registers a KeysetPrefs wrapping this handler on the "flutter/keyboard" channel with the
     * standard codec; the delegate stays null.
     */
    public ChannelHandler(MessageChannelApi messageChannelApi) {
        this.kind = 25;
        KeysetPrefs keysetPrefs = new KeysetPrefs(this);
        new Completer(messageChannelApi, "flutter/keyboard", StandardMessageCodecs.DEFAULT).setHandler(keysetPrefs);
    }

    /**
     * kind 0. A null keysetName fails the requirement before any preferences are touched, and the
     * delegate ends up as the options' handler.
     */
    public ChannelHandler(KeysetOptions keysetOptions) {
        this.kind = 0;
        Context context = keysetOptions.context;
        String keysetName = (String) keysetOptions.keysetName;
        String prefsName = (String) keysetOptions.prefsName;
        if (keysetName == null) {
            Requirements.fail("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        if (prefsName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefsName, 0).edit();
        }
        this.delegate = (ChannelHandler) keysetOptions.handler;
    }

    /**
     * kind 10; the copyOf result for the APK list becomes the delegate.
     */
    public ChannelHandler(VerificationState verificationState) {
        this.kind = 10;
        ArrayList arrayList = verificationState.records;
        ArrayList copyOf = Lists.copyOf(verificationState.getApkList());
        this.delegate = copyOf;
        ArrayList copyOf2 = Lists.copyOf(verificationState.getPendingApks());
        Lists.copyOf(verificationState.entries);
        if (copyOf.isEmpty()) {
            copyOf2.isEmpty();
        }
    }
}
