/*
 * Callback that receives a KeyEvent together with the KeyEventTarget it is for.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventListener {
   void onKeyEvent(KeyEvent event, KeyEventTarget target);
}
