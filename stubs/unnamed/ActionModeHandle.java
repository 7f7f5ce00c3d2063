// Stands in for AppCompat's ActionMode.
package unnamed;

public abstract class ActionModeHandle {
}
