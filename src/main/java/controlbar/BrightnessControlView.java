/*
 * Converts between the bar's 0..100 level and a 0..255 brightness value. Without write-settings
 * access a drag moves the bar but leaves the brightness unchanged.
 */
package controlbar;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;

import app.util3.CommonUtils;

/** A bar for the screen brightness; moving it switches to manual brightness (needs write-settings access). */
public class BrightnessControlView extends ControlBarView {
    public BrightnessControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scales by 100/255 with integer division: 128 gives 50.
        level = CommonUtils.getScreenBrightnessPercent(context) * 100 / 255;
    }

    @Override
    protected void apply(int value) {
        if (Settings.System.canWrite(getContext())) {
            // Manual mode is set first so automatic brightness does not replace the value.
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            // Level 50 writes 50*255/100 = 127.
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, value * 255 / 100);
        }
    }
}
