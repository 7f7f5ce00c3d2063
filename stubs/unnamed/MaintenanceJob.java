// Stands in for the Flutter embedding's FlutterEngine as the maintenance timeout sees it (see FlutterEngineHolder).
package unnamed;

/** Flutter's FlutterEngine as the maintenance timeout sees it (FlutterEngineHolder): stop = destroy. */
public interface MaintenanceJob {
    void stop();
}
