// Stands in for the Flutter embedding's DartExecutor.
package unnamed;

import android.content.res.AssetManager;
import android.util.Log;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Flutter's DartExecutor (EngineBinding is the same object): owns the engine's
 * DartMessenger (ChannelRouter) and its binary messenger (a ChannelHandler, Flutter's
 * DefaultBinaryMessenger), and runs a Dart entrypoint through FlutterJNI.
 */
public final class DartExecutor extends EngineBinding {
    /** The ChannelHandler kind of the binary messenger role. */
    public static final int MESSENGER_KIND = 1;

    public final FlutterJNI flutterJNI;
    public final AssetManager assetManager;
    public final long engineId;
    public final ChannelRouter dartMessenger;
    public final ChannelHandler messenger;
    public boolean isApplicationRunning;

    public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager, long engineId) {
        this(flutterJNI, assetManager, engineId, new ChannelRouter(flutterJNI));
    }

    private DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager, long engineId, ChannelRouter dartMessenger) {
        super(new ChannelHandler(MESSENGER_KIND, dartMessenger));
        this.flutterJNI = flutterJNI;
        this.assetManager = assetManager;
        this.engineId = engineId;
        this.dartMessenger = dartMessenger;
        this.messenger = channelHandler;
    }

    public void onAttachedToJNI() {
        flutterJNI.setPlatformMessageHandler(dartMessenger);
    }

    public void onDetachedFromJNI() {
        flutterJNI.setPlatformMessageHandler(null);
    }

    public void runEntrypoint(DartEntrypoint dartEntrypoint, List<String> dartEntrypointArgs) {
        if (isApplicationRunning) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.");
            return;
        }
        flutterJNI.runBundleAndSnapshotFromLibrary(dartEntrypoint.pathToBundle, dartEntrypoint.dartEntrypointFunctionName, dartEntrypoint.dartEntrypointLibrary, assetManager, dartEntrypointArgs, engineId);
        isApplicationRunning = true;
    }

    /** Flutter's NavigationChannel.setInitialRoute: a JSON method call on "flutter/navigation". */
    public void setInitialRoute(String initialRoute) {
        try {
            JSONObject call = new JSONObject();
            call.put("method", "setInitialRoute");
            call.put("args", initialRoute);
            messenger.sendMessage("flutter/navigation", Utf8StringCodec.encodeString(call.toString()));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
