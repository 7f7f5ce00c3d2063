/*
 * Declares node actions and updates by integer id, bridge attachment and reset.
 */
package unnamed;

public interface AccessibilityHost {
    boolean handleNodeAction(int id);

    void setSemanticsView(io.flutter.view.AccessibilityBridge bridge);

    void updateNode(int id);

    void reset();
}
