package particle;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.welrovan.controlcenter.ControlCenterPanel;

/**
 * Watches a system setting for a view. Kind 3: the brightness mode, which the control-center
 * panel's auto-brightness box follows.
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
        ControlCenterPanel panel = (ControlCenterPanel) target;
        int mode = Settings.System.getInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        panel.autoBrightnessCheckBox.setChecked(mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }
}
