// Stands in for the Flutter embedding's FlutterEngine under the name WidgetRangeLoader uses (see FlutterEngineHolder).
package unnamed;

import android.content.Context;

/** Flutter's FlutterEngine under the name WidgetRangeLoader uses (see FlutterEngineHolder). */
public class DartEngine extends FlutterEngineHolder {
    public DartEngine(Context context, boolean automaticallyRegisterPlugins) {
        super(context, automaticallyRegisterPlugins);
    }
}
