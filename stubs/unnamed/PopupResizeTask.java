// Stands in for AppCompat's ListPopupWindow.ResizePopupRunnable.
package unnamed;

public class PopupResizeTask implements Runnable {
    @Override
    public void run() {
    }
}
