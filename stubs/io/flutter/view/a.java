// Stands in for the Flutter embedding's AccessibilityBridge under its shrunk name: no job reaches it.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stands in for Flutter's AccessibilityBridge under its shrunk name: the view it announces on,
 * and the event calls the accessibility channel makes (no job reaches it: no FlutterView here).
 */
public class a {
    public View a;

    public void g(int virtualViewId, int eventType) {
        h(d(virtualViewId, eventType));
    }

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    public void h(AccessibilityEvent event) {
        if (a.getParent() != null) {
            a.getParent().requestSendAccessibilityEvent(a, event);
        }
    }
}
