/*
 * Icon scale slider listener, built like DesktopPrefActivity$7 but working on the stored icon size
 * and using LauncherSetting.getStanderProgressLimited, which also takes the application context.
 */
package com.model.creative.launcher.setting.pref;

import android.widget.SeekBar;

import com.model.creative.launcher.LauncherSetting;

final class DesktopPrefActivity$8 implements SeekBar.OnSeekBarChangeListener {
    final DesktopPrefActivity activity;

    public DesktopPrefActivity$8(DesktopPrefActivity desktopPrefActivity) {
        this.activity = desktopPrefActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The stored value is written before setProgress, so the nested callback sees the two
        // values equal and stops instead of recursing.
        if (DesktopPrefActivity.getDesktopIconSize(activity) != progress) {
            DesktopPrefActivity.setDesktopIconSize(activity, LauncherSetting.getStanderProgressLimited(activity.getApplicationContext(), seekBar, DesktopPrefActivity.getIconPart(activity)));
            seekBar.setProgress(DesktopPrefActivity.getDesktopIconSize(activity));
        }
    }
}
