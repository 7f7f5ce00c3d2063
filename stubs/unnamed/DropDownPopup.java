// Stands in for AppCompat's ListPopupWindow (the parts its touch interceptor reads).
package unnamed;

import android.os.Handler;
import android.widget.PopupWindow;

public class DropDownPopup {
    public PopupResizeTask resizePopupRunnable;
    public Handler hiddenPopupHandler;
    public PopupWindow hiddenPopup;
}
