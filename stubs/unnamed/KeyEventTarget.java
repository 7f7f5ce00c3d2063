// Stands in for Flutter's KeyboardManager.Responder.OnKeyEventHandledCallback (the target told about a key event).
package unnamed;

public interface KeyEventTarget {
}
