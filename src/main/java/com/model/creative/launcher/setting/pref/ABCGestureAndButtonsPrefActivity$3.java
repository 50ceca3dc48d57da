package com.model.creative.launcher.setting.pref;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.creative.launcher.locker.ChooseLockPattern;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Click of the security settings' app lock (kind 2): the pattern is drawn (a new one when none is
 * set), and request 1107 then turns the app lock on and picks the locked apps.
 */
final class ABCGestureAndButtonsPrefActivity$3 implements Preference.OnPreferenceClickListener {
    final BaseSettingActivity activity;
    public final int kind;

    public ABCGestureAndButtonsPrefActivity$3(BaseSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(activity))) {
            ChooseLockPattern.startChooseLockActivity(activity, 1107);
        } else {
            UnlockPatternActivity.startUnlockActivity(activity, null, null, 1107);
        }
        return true;
    }
}
