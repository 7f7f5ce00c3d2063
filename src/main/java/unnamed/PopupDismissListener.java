/*
 * Touch listener that schedules or cancels the owner's resize task on the owner's handler,
 * depending on the touch action and whether it lands inside the hidden popup.
 */
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnTouchListener {
   public final DropDownPopup owner;

   public PopupDismissListener(DropDownPopup owner) {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      DropDownPopup popupOwner = this.owner;
      PopupResizeTask resizeTask = popupOwner.resizePopupRunnable;
      Handler handler = popupOwner.hiddenPopupHandler;
      PopupWindow popup = popupOwner.hiddenPopup;
      // Action 0 is ACTION_DOWN and 1 is ACTION_UP; coordinates are truncated to ints for the
      // bounds test against the popup's width and height.
      int action = event.getAction();
      int x = (int)event.getX();
      int y = (int)event.getY();
      // A touch down inside the showing popup schedules the task; a touch up cancels it.
      if (action == 0 && popup != null && popup.isShowing() && x >= 0 && x < popup.getWidth() && y >= 0 && y < popup.getHeight()) {
         handler.postDelayed(resizeTask, 250L);
      } else if (action == 1) {
         handler.removeCallbacks(resizeTask);
      }

      // Returning false leaves the touch unconsumed, so the view still handles it.
      return false;
   }
}
