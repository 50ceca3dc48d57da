/*
 * Snaps a size seek bar to evenly spaced steps and stores the snapped value on its host settings
 * screen. Kind 0 uses LauncherSetting's icon step count and writes the dock icon size. Any other
 * kind uses the drawer screen's title step count and writes the drawer title size. Touch start and
 * stop do nothing.
 */
package com.model.creative.launcher;

import android.widget.SeekBar;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;

final class LauncherSettingClosure79 implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Cast to LauncherSetting or to ABCDrawerPrefActivity depending on kind, so the host's type
     * must match the kind given.
     */
    final BaseSettingActivity host;

    private final int getDockStanderProgress(SeekBar seekBar) {
        return LauncherSetting.getStanderProgress(seekBar, LauncherSetting.getIconPart((LauncherSetting) host));
    }

    // Snaps the progress to the nearest step of the title part, clamping to 0 and to the maximum near the ends.
    private final int getDrawerStanderProgress(SeekBar seekBar) {
        int part = ABCDrawerPrefActivity.getTitlePart((ABCDrawerPrefActivity) host);
        // Example: a max of 100 with 4 parts gives steps of 25. Progress 38 is index 1 with
        // remainder 13, which reaches 12, so it rounds up to index 2 and returns 50.
        int standerDiff = seekBar.getMax() / part;
        int standerProgress = seekBar.getProgress();
        int index = standerProgress / standerDiff;
        int balance = standerProgress % standerDiff;
        if (balance >= standerDiff / 2) {
            index++;
        }
        int newProgress = (seekBar.getMax() * index) / part;
        if (newProgress <= standerDiff / 2) {
            newProgress = 0;
        } else if (newProgress > seekBar.getMax() - (standerDiff / 2)) {
            newProgress = seekBar.getMax();
        }
        return newProgress;
    }

    public LauncherSettingClosure79(BaseSettingActivity activity, int kind) {
        this.kind = kind;
        host = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a value that differs from the stored size is snapped. Moving the thumb to the
        // stored snapped value makes the next callback see an equal value and stop, so the
        // listener does not loop.
        switch (kind) {
            case 0:
                LauncherSetting launcherSetting = (LauncherSetting) host;
                if (LauncherSetting.getDockIconSize(launcherSetting) != progress) {
                    LauncherSetting.setDockIconSize(launcherSetting, getDockStanderProgress(seekBar));
                    seekBar.setProgress(LauncherSetting.getDockIconSize(launcherSetting));
                    return;
                }
                return;
            default:
                ABCDrawerPrefActivity iconSizeDrawerActivity = (ABCDrawerPrefActivity) host;
                if (ABCDrawerPrefActivity.getDrawerTitleSize(iconSizeDrawerActivity) != progress) {
                    ABCDrawerPrefActivity.setDrawerTitleSize(iconSizeDrawerActivity, getDrawerStanderProgress(seekBar));
                    seekBar.setProgress(ABCDrawerPrefActivity.getDrawerTitleSize(iconSizeDrawerActivity));
                    return;
                }
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
        }
    }
}
