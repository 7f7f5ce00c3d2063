package unnamed;

import android.content.Context;

/**
 * The examplevendor/system channel on the headless engine; it serves the same methods as
 * MainActivity.handleSystemMethod on the app's engine.
 */
public final class SystemCallback implements MethodCallHandler {
    public final Context context;
    public final int kind;

    public SystemCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        cn.calvedex.actionbox.MainActivity.handleSystemMethod(null, methodCall, result);
    }
}
