/*
 * Text size slider listener that replaces each position change with the value
 * LauncherSetting.getStanderProgress derives from the bar and the activity's part count of 8.
 */
package com.model.creative.launcher.setting.pref;

import android.widget.SeekBar;

import com.model.creative.launcher.LauncherSetting;

final class DesktopPrefActivity$7 implements SeekBar.OnSeekBarChangeListener {
    final DesktopPrefActivity activity;

    public DesktopPrefActivity$7(DesktopPrefActivity desktopPrefActivity) {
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
        // setProgress re-enters this method with progress equal to the stored value, so this check
        // ends the loop.
        if (DesktopPrefActivity.getDesktopTitleSize(activity) != progress) {
            DesktopPrefActivity.setDesktopTitleSize(activity, LauncherSetting.getStanderProgress(seekBar, DesktopPrefActivity.getTitlePart(activity)));
            seekBar.setProgress(DesktopPrefActivity.getDesktopTitleSize(activity));
        }
    }
}
