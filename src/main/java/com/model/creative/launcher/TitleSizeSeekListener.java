/*
 * Stores the desktop title size as the slider moves, snapping each raw position through
 * getStanderProgress and writing the snapped value back to the bar; the start and stop tracking
 * callbacks do nothing.
 */
package com.model.creative.launcher;

import android.widget.SeekBar;

final class TitleSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final LauncherSetting launcherSetting;

    public TitleSizeSeekListener(LauncherSetting launcherSetting) {
        this.launcherSetting = launcherSetting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LauncherSetting launcherSetting = this.launcherSetting;
        // The comparison ends the loop this method starts. setProgress fires onProgressChanged
        // again with the stored value, and the second call finds the two equal and changes
        // nothing.
        if (LauncherSetting.getDesktopTitleSize(launcherSetting) != progress) {
            LauncherSetting.setDesktopTitleSize(launcherSetting, launcherSetting.getStanderProgress(seekBar, launcherSetting.getTitlePart(launcherSetting)));
            seekBar.setProgress(LauncherSetting.getDesktopTitleSize(launcherSetting));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
