// Stands in for the Flutter embedding's AccessibilityBridge: no job reaches it.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Stands in for Flutter's AccessibilityBridge: the view it announces on,
 * and the event calls the accessibility channel makes (no job reaches it: no FlutterView here).
 */
public class AccessibilityBridge {
    public View rootAccessibilityView;

    public void sendAccessibilityEvent(int virtualViewId, int eventType) {
        sendAccessibilityEvent(obtainAccessibilityEvent(virtualViewId, eventType));
    }

    public AccessibilityEvent obtainAccessibilityEvent(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(rootAccessibilityView.getContext().getPackageName());
        event.setSource(rootAccessibilityView, virtualViewId);
        return event;
    }

    public void sendAccessibilityEvent(AccessibilityEvent event) {
        if (rootAccessibilityView.getParent() != null) {
            rootAccessibilityView.getParent().requestSendAccessibilityEvent(rootAccessibilityView, event);
        }
    }
}
