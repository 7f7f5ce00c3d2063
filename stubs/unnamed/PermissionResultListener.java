// Stands in for the Flutter embedding's PluginRegistry.RequestPermissionsResultListener.
package unnamed;

/** Stands in for Flutter's PluginRegistry.RequestPermissionsResultListener; true means handled. */
public interface PermissionResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
