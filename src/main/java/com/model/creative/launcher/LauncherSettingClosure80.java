/*
 * Snaps the desktop icon size seek bar through LauncherSetting's limited step rounding, which also
 * takes the application context and the icon step count. It then stores the result and moves the
 * thumb to it.
 */
package com.model.creative.launcher;

import android.widget.SeekBar;

final class LauncherSettingClosure80 implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting launcherSetting;

    public LauncherSettingClosure80(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values equal to the stored size are skipped, so the callback fired by setProgress below
        // ends the cycle.
        if (LauncherSetting.getDesktopIconSize(this.launcherSetting) != progress) {
            LauncherSetting.setDesktopIconSize(this.launcherSetting, LauncherSetting.getStanderProgressLimited(this.launcherSetting.getApplicationContext(), seekBar, LauncherSetting.getIconPart(this.launcherSetting)));
            seekBar.setProgress(LauncherSetting.getDesktopIconSize(this.launcherSetting));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
