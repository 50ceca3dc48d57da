/*
 * Key listener that returns false for every key, so each key event goes on to the view's normal
 * handling.
 */
package notification.overlay;

import android.view.KeyEvent;
import android.view.View;

public final class NoOpKeyListener implements android.view.View.OnKeyListener {
  public NoOpKeyListener() {}

  @Override
  public boolean onKey(View view, int keyCode, KeyEvent event) {
    return false;
  }
}
