/*
 * Delayed media task chosen by command. Command 0 re-registers the listener service's media
 * callback when the service runs on Lollipop or later; any other value sends a play key.
 */
package notification.overlay;

import android.os.Build;
import android.view.KeyEvent;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaKeyRunnable implements Runnable {
  public final int command;

  public MediaKeyRunnable(int command) {
    this.command = command;
  }

  @Override
  public void run() {
    switch (command) {
      case 0:
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.registerCallbackAgain();
          }
        } catch (Exception e) {
        }
        return;
      default:
        // The service must still be connected when this runs, because myService is used here
        // without a null check.
        ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
        return;
    }
  }
}
