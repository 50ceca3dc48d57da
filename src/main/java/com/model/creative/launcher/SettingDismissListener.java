/*
 * Runs when the default launcher dialog from LauncherSettingClosure5 closes. It refreshes the
 * default launcher summary only if the flag is set, and then sets the flag to true every time.
 */
package com.model.creative.launcher;

import android.content.DialogInterface;

final class SettingDismissListener implements DialogInterface.OnDismissListener {
    final LauncherSettingClosure5 clickListener;

    public SettingDismissListener(LauncherSettingClosure5 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LauncherSettingClosure5 clickListener = this.clickListener;
        boolean isUpdata = LauncherSetting.getIsUpdataDefaultLauncherSummarry(clickListener.launcherSetting);
        if (isUpdata) {
            LauncherSetting.refreshDefaultLauncherSummary(clickListener.launcherSetting);
        }
        // This line runs after every dismissal, so a flag cleared elsewhere comes back true after
        // one dismissal that skips the refresh.
        LauncherSetting.setIsUpdataDefaultLauncherSummarry(clickListener.launcherSetting,true);
    }
}
