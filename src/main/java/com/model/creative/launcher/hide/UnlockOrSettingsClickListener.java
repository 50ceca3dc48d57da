/*
 * Handles a dialog button by opening the launcher settings. If a change-unlock pattern is stored,
 * it then starts the pattern unlock screen with request code 1102; otherwise it shows the notices
 * preference dialog with code 101. The dialog is dismissed last, after either path.
 */
package com.model.creative.launcher.hide;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.data.SettingData;

public final class UnlockOrSettingsClickListener implements DialogInterface.OnClickListener {

    public final HideAppsShowActivity host;

    public UnlockOrSettingsClickListener(final HideAppsShowActivity host) {
        super();
        this.host = host;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        HideAppsShowActivity context = host;
        LauncherSetting.startLauncherSetting(context);
        String pref = SettingData.getCommonChangeUnlockPattern(context);
        // TextUtils.isEmpty treats null and the empty string alike, so both lead to the notices
        // dialog.
        if (!TextUtils.isEmpty(pref)) {
            UnlockPatternActivity.startUnlockActivity(context,
                    null, null, 1102);
        } else {
            LauncherSetting.showNoticesPrefDialog(context,
                    101);
        }
        dialog.dismiss();
    }

}
