// Stands in for AppCompat's ActionMode.Callback.
package unnamed;

public interface ActionModeCallback {
}
