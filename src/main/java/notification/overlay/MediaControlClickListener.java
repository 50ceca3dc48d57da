/*
 * Handles the media card's stop and play/pause buttons, chosen by action. Action 0 closes the
 * media controller, then sends stop and close through the session's transport controls, as key
 * events through the controller and through the AudioManager; one second later it re-registers the
 * service's callback. Any other action reads the playback state and toggles it, then 400 ms later
 * posts a runnable that sends the matching media key through the service.
 */
package notification.overlay;

import android.content.Context;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import app.media2.SystemUiHelper;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public final class MediaControlClickListener implements View.OnClickListener {
  public final int action;
  public final MediaViewHolder holder;


  public MediaControlClickListener(MediaViewHolder holder, int action) {
    this.action = action;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    MediaViewHolder holder = this.holder;
    switch (action) {
      case 0:
        // Each stopping step has its own try, so a failure in one still lets the next run.
        try {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.closeMpController();
          }
        } catch (Exception ignored) {
        }

        try {

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Method 1
            ShowBadgeListenerService
                    .getMediaController().getTransportControls().stop();

            //Method 2
            SystemUiHelper.dispatchMediaKey(ShowBadgeListenerService
                                                .getMediaController(),
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));


            SystemUiHelper.dispatchMediaKey(ShowBadgeListenerService
                                                .getMediaController(),
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
          }

        } catch (Exception ignored) {
        }

        try {
          Object audio = holder.adapter.context.getSystemService(Context.AUDIO_SERVICE);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ((AudioManager) audio).dispatchMediaKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP));

            ((AudioManager) audio).dispatchMediaKeyEvent(
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_CLOSE));
          }
        } catch (Exception ignored) {
          // A failure in the AudioManager step returns before the delayed re-registration is
          // posted.
          return;
        }

        // MediaKeyRunnable(0) calls registerCallbackAgain when the service exists; posting on the
        // stop button's view runs it one second later.
        holder.playButton.postDelayed(new MediaKeyRunnable(0), 1000L);

        return;
      default:
        MediaController mediaController = null;
        // -1 is only a placeholder: any failure in the try returns first, so it is never compared
        // below.
        int state = -1;
        try {
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
          }

          mediaController = ShowBadgeListenerService
                  .getMediaController();
          // A missing controller or playback state throws here and the click is dropped.
          state = mediaController
                          .getPlaybackState().getState();
        } catch (Exception e) {
          return;
        }

        try {
          // Any state other than playing, such as paused, stopped or buffering, is taken as a
          // request to play.
          if (state == PlaybackState.STATE_PLAYING) {
            mediaController.getTransportControls().pause();
            // PauseKeyRunnable then sends a pause key through the service 400 ms after the pause.
            holder.adapter.handler.postDelayed(new PauseKeyRunnable(), 400L);
            return;
          } else {
            mediaController.getTransportControls().play();
            holder.adapter.handler.postDelayed(new MediaKeyRunnable(1), 400L);
            return;
          }
        } catch (Exception e) {
          return;
        }
    }
  }
}
