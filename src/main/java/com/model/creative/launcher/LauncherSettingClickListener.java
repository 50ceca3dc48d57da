/*
 * Dialog click handler that forwards any button press to LauncherSetting's static
 * onDesktopGridConfirmed with the captured setting and activity; the button index is ignored.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;

public final class LauncherSettingClickListener implements android.content.DialogInterface.OnClickListener {

    public LauncherSettingClickListener(LauncherSetting setting, Activity activity) {
        this.setting = setting;
        this.activity = activity;
    }

    public final LauncherSetting setting;

    public final Activity activity;

    public final void onClick(android.content.DialogInterface dialog, int which) {
        LauncherSetting.onDesktopGridConfirmed(setting, activity, dialog);
    }

}
