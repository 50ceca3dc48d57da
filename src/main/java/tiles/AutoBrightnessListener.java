/*
 * Maps the panel's auto-brightness box onto the system brightness mode: a checked box writes
 * automatic mode, an unchecked box writes manual mode, through the panel's content resolver.
 */
package tiles;

import android.provider.Settings;
import android.widget.CompoundButton;

import com.welrovan.controlcenter.ControlCenterPanel;

/** The panel's auto-brightness box writes the system brightness mode, once the app may write settings. */
public final class AutoBrightnessListener implements CompoundButton.OnCheckedChangeListener {
    public final ControlCenterPanel panel;

    public AutoBrightnessListener(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // When requestWriteSettings returns true, nothing is written here, even though the box has
        // already changed.
        if (ControlCenterPanel.requestWriteSettings(panel)) return;
        Settings.System.putInt(panel.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                checked ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }
}
