// Stands in for the Flutter embedding's FlutterInjector, AccessibilityChannel handler and an insets animation callback (one name, several roles).
package unnamed;

/**
 * One name, several roles: Flutter's FlutterInjector (getInstance, with the FlutterLoader as
 * loader, which WidgetRangeLoader calls provider), AccessibilityChannel (handler: its message
 * handler) and an insets animation callback of InsetsHolder.
 */
public final class CameraPermissionHolder {
    private static CameraPermissionHolder instance;

    public Object loader;
    public Object provider;
    public Object handler;
    public final Object insetsHolder;

    public CameraPermissionHolder(Object insetsHolder) {
        this.insetsHolder = insetsHolder;
    }

    public static synchronized CameraPermissionHolder getInstance() {
        if (instance == null) {
            CameraPermissionHolder injector = new CameraPermissionHolder(null);
            EngineHelper flutterLoader = new EngineHelper();
            injector.loader = flutterLoader;
            injector.provider = flutterLoader;
            instance = injector;
        }
        return instance;
    }
}
