package particle;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import android.media.AudioManager;

import com.model.creative.switchwidget.util.RingtoneSeekBar;
import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Watches a system setting for a view. Kind 2: the ring volume, which the switch widget's ring
 * row follows. Kind 3: the brightness mode, which the control-center panel's auto-brightness box
 * follows.
 */
public final class DandelionParticle extends ContentObserver {
    public final Object target;
    public final int kind;

    public DandelionParticle(Object target, Handler handler, int kind) {
        super(handler);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (kind == 2) {
            RingtoneSeekBar bar = (RingtoneSeekBar) target;
            bar.volumeSeekBar.setProgress(bar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
            return;
        }
        ControlCenterPanel panel = (ControlCenterPanel) target;
        int mode = Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        panel.autoBrightnessCheckBox.setChecked(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }
}
