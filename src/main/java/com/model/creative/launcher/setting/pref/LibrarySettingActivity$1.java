/*
 * Handles two kinds of settings click, chosen by kind: kind 1 leads to drawing a new unlock
 * pattern, and any other kind shows a dialog about adding a desktop page.
 */
package com.model.creative.launcher.setting.pref;

import android.content.Intent;
import android.preference.Preference;
import android.text.TextUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.R;
import com.model.creative.launcher.locker.ChooseLockPattern;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.data.SettingData;

/**
 * Clicks of the security and desktop settings. Kind 1, change unlock pattern: a new pattern is
 * drawn, after the old one when there is one. Kind 2: how a desktop page is added.
 */
final class LibrarySettingActivity$1 implements Preference.OnPreferenceClickListener {
    static final int REQUEST_CHANGE_PATTERN = 1106;
    final BaseSettingActivity activity;
    public final int kind;

    public LibrarySettingActivity$1(BaseSettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (kind == 1) {
            // With no stored pattern, a new one is drawn at once. Otherwise the old one must be
            // drawn first, and UnlockPatternActivity starts ChooseLockPattern only when it
            // matches. Both paths use request 1106.
            if (TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(activity))) {
                ChooseLockPattern.startChooseLockActivity(activity, REQUEST_CHANGE_PATTERN);
            } else {
                UnlockPatternActivity.startUnlockActivity(activity, null, new Intent(activity, ChooseLockPattern.class),
                        REQUEST_CHANGE_PATTERN);
            }
            return true;
        }
        // Any kind other than 1 ends here; the OK button has no listener and only closes the
        // dialog.
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.pref_desktop_how_to_add_desktop_title)
                .setMessage(R.string.pref_desktop_how_to_add_desktop_summary)
                .setPositiveButton(R.string.dialog_ok, null).show();
        return true;
    }
}
