/*
 * Previous and next buttons for the media card: action 0 skips back and any other value skips
 * forward. Each is followed 400 ms later by a MusicKeyTask (1 for previous, 2 for next) on the
 * adapter's handler. Below Lollipop, or with no media controller, nothing is posted, because the
 * exception is caught before postDelayed runs.
 */
package notification.overlay;

import android.os.Build;
import android.view.View;

import app.ads.MusicKeyTask;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class SkipClickListener implements View.OnClickListener {
  public final int action;
  public final MediaViewHolder holder;

  public SkipClickListener(MediaViewHolder holder, int action) {
    this.action = action;
    this.holder = holder;
  }
  @Override
  public void onClick(View view) {
    switch (action) {
      case 0:
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ShowBadgeListenerService
                    .getMediaController().getTransportControls().skipToPrevious();
            holder.adapter.handler.postDelayed(new MusicKeyTask(1), 400L);
          }
        } catch (Exception ignored) {
        }
        return;
      default:
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ShowBadgeListenerService
                    .getMediaController().getTransportControls().skipToNext();
            holder.adapter.handler.postDelayed(new MusicKeyTask(2), 400L);
          }
        } catch (Exception ignored) {
          return;
        }
    }
  }
}
