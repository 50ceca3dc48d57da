package com.model.creative.launcher.setting.pref;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Click of the security settings' hide apps (kind 1): the hidden apps, behind the unlock pattern
 * when hidden apps are locked (request 1101 opens them once unlocked).
 */
final class LibrarySettingActivity$3 implements Preference.OnPreferenceClickListener {
    final BaseSettingActivity activity;
    public final int kind;

    public LibrarySettingActivity$3(BaseSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (SettingData.getCommonLockHiddenApp(activity)
                && !TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(activity))) {
            UnlockPatternActivity.startUnlockActivity(activity, null, null, 1101);
        } else {
            HideAppsShowActivity.startActivity(activity, 1001);
        }
        return true;
    }
}
