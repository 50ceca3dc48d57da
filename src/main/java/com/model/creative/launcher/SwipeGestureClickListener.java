/*
 * Dialog confirm handler that turns the swipe-down gesture on. It sets the workspace's static
 * flag, stores "1" under the pref_guesture_swipe_down key, checks pref, turns off otherPref, then
 * dismisses the dialog.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.CheckBoxPreference;

import com.model.creative.launcher.setting.data.SettingData;

public final class SwipeGestureClickListener implements android.content.DialogInterface.OnClickListener {

    public SwipeGestureClickListener(Activity activity, CheckBoxPreference pref, CheckBoxPreference otherPref) {
        this.activity = activity;
        this.pref = pref;
        this.otherPref = otherPref;
    }

    public final Activity activity;
    public final CheckBoxPreference pref;
    public final CheckBoxPreference otherPref;

    public final void onClick(android.content.DialogInterface dialog, int which) {
        CheckBoxPreference mMissedCallCount = LauncherSetting.mMissedCallCount;
        Workspace.mSwipeGestureOn = true;
        SettingData.setGuestureAction(activity, "pref_guesture_swipe_down", "1");
        pref.setChecked(true);
        CheckBoxPreference otherPref = this.otherPref;
        // otherPref may be null. When given, it is disabled and unchecked so it cannot be switched
        // on alongside the swipe gesture.
        if (otherPref != null) {
            otherPref.setEnabled(false);
            otherPref.setChecked(false);
        }
        dialog.dismiss();
    }

}
