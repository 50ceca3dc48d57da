/*
 * Routes seek bar progress into the RGB light effect's border geometry, chosen by mode. Mode 0
 * sets the top corner radius and rebuilds the path only on a change. Mode 1 sets the bottom corner
 * radius and always rebuilds. Any other mode sets the notch top width, only for progress above 10
 * and only when the value changed. The touch-tracking callbacks do nothing.
 */
package app.lighting;

import android.widget.SeekBar;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public final class RgbIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RGBLightSettingActivity activity;
    public final int mode;

    public RgbIntensitySeekListener(RGBLightSettingActivity activity, int mode) {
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

    private final void noopSeekBar5(SeekBar seekBar) {
    }

    private final void noopSeekBar6(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0: {
                RGBLightSettingActivity settingActivity = this.activity;
                // The activity's copy is updated before the comparison, so it tracks the bar even
                // when the effect is left untouched.
                settingActivity.topRadius = progress;
                MarqueeBorder effect = settingActivity.lightView.getEffect();
                if (effect.topRadius != progress) {
                    effect.topRadius = progress;
                    effect.updatePath();
                    return;
                }
                return;
            }
            case 1: {
                RGBLightSettingActivity settingActivity = this.activity;
                // Unlike the top radius, there is no equality check here, so every progress event
                // rebuilds the path.
                settingActivity.bottomRadius = progress;
                MarqueeBorder effect = settingActivity.lightView.getEffect();
                effect.bottomRadius = settingActivity.bottomRadius;
                effect.updatePath();
                return;
            }
            default:
                // Progress values of 10 or below are dropped, so the width never goes below 11
                // through this listener. For example, dragging from 50 to 8 keeps the last width
                // above 10.
                if (progress > 10) {
                    RGBLightSettingActivity settingActivity = this.activity;
                    settingActivity.notchTopWidth = progress;
                    MarqueeBorder effect = settingActivity.lightView.getEffect();
                    int width = settingActivity.notchTopWidth;
                    // updatePath runs only when the effect's width differs from the new value.
                    if (effect.notchTopWidth != width) {
                        effect.notchTopWidth = width;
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
