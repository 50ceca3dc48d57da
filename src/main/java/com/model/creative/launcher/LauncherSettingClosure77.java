/*
 * Applies the folder grid choice from a dialog list. Index 1 gives 4 rows, index 2 gives 5, and
 * any other index gives 3, while the column count is always 3. The choice is written to the
 * profile and to SettingData, the preference summary is updated, and the dialog is dismissed.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

import com.model.creative.launcher.setting.data.SettingData;

final class LauncherSettingClosure77 implements DialogInterface.OnClickListener {
    final LauncherSetting launcherSetting;
          final Activity activity;

    public LauncherSettingClosure77(LauncherSetting launcherSetting, Activity activity) {
        this.launcherSetting = launcherSetting;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int numrow = 3;
        if(which == 1) {//4 x 3
            numrow = 4;
        } else if(which == 2){ //5  x 3
            numrow = 5;
        } else {
            numrow = 3;
        }
        LauncherSetting launcherSetting = this.launcherSetting;
        launcherSetting.getProfile(launcherSetting).folderNumRows = numrow;
        launcherSetting.getProfile(launcherSetting).folderNumColumns = 3;
        // The profile goes through launcherSetting, while SettingData is written through activity.
        // For example, which 1 stores 4 rows and sets the summary to "4 x 3".
        SettingData.setMaxFolderGridRow(activity, numrow);
        SettingData.setMaxFolderGridColumn(activity, 3);
            launcherSetting.getPrefMaxFolderGridSize(launcherSetting).setSummary(launcherSetting.getProfile(launcherSetting).folderNumRows + " x " + launcherSetting.getProfile(launcherSetting).folderNumColumns);
        dialog.dismiss();
    }
}
