/*
 * Routes seek bar progress into the RGB light effect's notch geometry, chosen by mode. Mode 0 sets
 * the notch bottom radius and always rebuilds the border path. Any other mode sets the notch
 * height, only for progress above 10 and only when the value changed. The touch-tracking callbacks
 * do nothing.
 */
package app.lighting;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RGBLightSettingActivity activity;
    public final int mode;

    public RgbAlphaSeekListener(RGBLightSettingActivity activity, int mode) {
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
                // Every progress value is accepted, including 0, and the path is rebuilt even when
                // the radius is unchanged.
                settingActivity.notchBottomRadius = progress;
                MarqueeBorder effect = settingActivity.lightView.getEffect();
                effect.notchBottomRadius = settingActivity.notchBottomRadius;
                effect.updatePath();
                return;
            }
            default:
                // Progress of 10 or below is ignored, so both the activity and the effect keep the
                // last height above 10. For example, dragging from 40 down to 5 leaves the height
                // at the last value above 10 that was reported.
                if (progress > 10) {
                    RGBLightSettingActivity settingActivity = this.activity;
                    settingActivity.notchHeight = progress;
                    MarqueeBorder effect = settingActivity.lightView.getEffect();
                    int height = settingActivity.notchHeight;
                    // Comparing with the effect's current height skips a path rebuild when the
                    // value repeats.
                    if (effect.notchHeight != height) {
                        effect.notchHeight = height;
                        effect.updatePath();
                        return;
                    }
                    return;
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
