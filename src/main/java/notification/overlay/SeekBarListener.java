/*
 * Seeks the active media session as the user drags the inner seek bar. Progress is in seconds and
 * becomes milliseconds, so progress 75 seeks to 75000 ms. Programmatic progress changes are
 * ignored, as are touch start and stop.
 */
package notification.overlay;

import android.os.Build;
import android.widget.SeekBar;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public SeekBarListener() {
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
    if (fromUser && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (ShowBadgeListenerService.getMediaController() != null) {
        ShowBadgeListenerService
                .getMediaController().getTransportControls().seekTo(newProgress * 1000);
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
