/*
 * Maps seek bar progress onto the RGB light effect, chosen by mode. Mode 0 sets the border stroke
 * width together with the activity's current light style. Any other mode turns progress into an
 * animation cycle time, where higher progress gives a shorter cycle. The touch-tracking callbacks
 * do nothing.
 */
package app.lighting;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RGBLightSettingActivity activity;
    public final int mode;

    public RgbSeekBarListener(RGBLightSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void noopSeekBar1(SeekBar seekBar) {
    }

    private final void noopSeekBar2(SeekBar seekBar) {
    }

    private final void noopSeekBar3(SeekBar seekBar) {
    }

    private final void noopSeekBar4(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                RGBLightSettingActivity settingActivity = this.activity;
                // The activity's width is always updated, but the effect is restyled only when its
                // stroke width differs from the new progress.
                settingActivity.borderWidth = progress;
                MarqueeBorder effect = settingActivity.lightView.getEffect();
                if (effect.strokeWidth != progress) {
                    // setBorderStyle takes the width and the activity's lightStyle together, so a
                    // width change reapplies the current style too.
                    effect.setBorderStyle(progress, settingActivity.lightStyle);
                    return;
                }
                return;
            }
            default:
                // Progress 0 sets a cycle time of 0 directly instead of using the formula, which
                // would give 10000.
                if (progress == 0) {
                    RGBLightSettingActivity settingActivity = this.activity;
                    settingActivity.cycleTime = 0;
                    MarqueeBorder effect = settingActivity.lightView.getEffect();
                    int duration = settingActivity.cycleTime;
                    effect.setCycleTime(duration);
                } else if (progress > 90) {
                    // progress above 90 leaves the duration unchanged
                } else {
                    RGBLightSettingActivity settingActivity = this.activity;
                    // Cycle time is (100 - progress) * 100. For example, progress 30 gives 7000,
                    // progress 90 gives 1000, and progress 1 gives 9900.
                    settingActivity.cycleTime = (100 - progress) * 100;
                    MarqueeBorder effect = settingActivity.lightView.getEffect();
                    int duration = settingActivity.cycleTime;
                    effect.setCycleTime(duration);
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
    }
}
