/*
 * Sends a media pause key through the listener service when run; MediaControlClickListener posts
 * it 400 ms after pausing, and the service must be connected.
 */
package notification.overlay;

import android.view.KeyEvent;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class PauseKeyRunnable implements Runnable {
  public PauseKeyRunnable() {
  }

  @Override
  public void run() {
    ShowBadgeListenerService.myService.sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
  }
}
