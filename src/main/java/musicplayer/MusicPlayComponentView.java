package musicplayer;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.model.creative.launcher.LauncherApplication;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

/**
 * A music card's play control. sendMediaKey sends a media key to the current player: through its
 * media session while the notification listener is connected, else through the audio manager.
 */
public class MusicPlayComponentView extends FrameLayout {
    public ImageView playButton;

    public MusicPlayComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void sendMediaKey(int keyCode) {
        if (ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.sendMusicKeyEvent(keyCode);
            return;
        }
        long now = SystemClock.uptimeMillis();
        AudioManager audioManager = (AudioManager) LauncherApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0));
    }
}
