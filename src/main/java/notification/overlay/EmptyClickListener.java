/*
 * Click listener that does nothing for any position; attaching it gives a view a click handler
 * that takes taps without acting on them.
 */
package notification.overlay;

import android.view.View;

public final class EmptyClickListener implements android.view.View.OnClickListener {
  public final int position;

  public EmptyClickListener(int position) {
    this.position = position;
  }

  private final void onFirstTap(View view) {
  }

  private final void onSecondTap(View view) {
  }

  @Override
  public void onClick(View view) {
    switch (position) {
      case 0:
        return;
      default:
        return;
    }
  }
}
