/*
 * Its type picks one of three jobs. Type 0 shows wallpaper-set results on a WallpaperSetActivity,
 * and type 1 advances the music position of a ControlCenterPanel. Any other type forwards the
 * message to a wrapped Handler. The target is held as an Object and cast per type, so it must
 * match the type it was built with.
 */
package app.theme.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.model.creative.launcher.R;

public final class ThemeMessageHandler extends Handler {

    public final int type;
    public final Object target;

    /**
     * This constructor always uses the forwarding type.
     */
    public ThemeMessageHandler(Handler mainHandler) {
        this.type = 2;
        this.target = mainHandler;
    }

    public ThemeMessageHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (type) {
            case 0: {
                int tip = msg.what;
                WallpaperSetActivity activity = (WallpaperSetActivity)target;
                // The codes 1001 and 1002 are the ones WallpaperSetTask sends through
                // loadListener. 1001 hides the spinner and asks the user to try again, and 1002
                // reports success.
                if (tip == 1001) {
                    activity.findViewById(R.id.progress).setVisibility(View.INVISIBLE);
                    Toast.makeText(activity.getApplicationContext(), R.string.theme_set_wallpaper_try_again, Toast.LENGTH_SHORT).show();
                }
                if (msg.what == 1002) {
                    Toast.makeText(activity.getApplicationContext(), R.string.wallpaper_set_wallpaper_successfully, Toast.LENGTH_LONG).show();
                }
                super.handleMessage(msg);
            }
            break;
            case 1: {
                if (msg.what == 0) {
                    ControlCenterPanel panel = (ControlCenterPanel) target;
                    // The position is updated only while the music layout is visible, a controller
                    // exists and the duration is positive, which also keeps the division below
                    // from dividing by zero.
                    if (panel.musicInfoLayout.getVisibility() == View.VISIBLE && panel.remoteController != null &&
                            panel.trackDuration != null && panel.trackDuration > 0) {
                        long pos = panel.remoteController.getEstimatedMediaPosition();
                        if (panel.isPlaying && pos >= 0) {
                            // The position is scaled against 255 in long arithmetic; for example,
                            // 30000 of 120000 gives 7650000 / 120000 = 63.
                            int progress = (int) (pos * 255 / panel.trackDuration);
                            panel.volumeSeekBar.setProgress(progress);
                            panel.positionText.setText(pos > 0 ? ControlCenterPanel.formatDuration(pos) : "--:--");
                        }
                    }
                }
            }
            break;
            default: {
                // The target's handleMessage is called directly on this handler's thread, and any
                // BadTokenException from it is swallowed.
                try {
                    ((Handler)target).handleMessage(msg);
                } catch (WindowManager.BadTokenException ignore) {
                }
            }
        }
    }
}
