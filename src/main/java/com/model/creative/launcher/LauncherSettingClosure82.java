/*
 * Snaps the folder title size seek bar to the title step count through LauncherSetting's step
 * rounding, then stores the snapped size and moves the thumb to it. The touch callbacks do
 * nothing.
 */
package com.model.creative.launcher;

import android.widget.SeekBar;

final class LauncherSettingClosure82 implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting launcherSetting;

    public LauncherSettingClosure82(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Equal values are ignored, which stops the repeat callback that setProgress triggers.
        if (LauncherSetting.getFolderTitleSize(this.launcherSetting) != progress) {
            LauncherSetting.setFolderTitleSize(this.launcherSetting, LauncherSetting.getStanderProgress(seekBar, LauncherSetting.getTitlePart(this.launcherSetting)));
            seekBar.setProgress(LauncherSetting.getFolderTitleSize(this.launcherSetting));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
