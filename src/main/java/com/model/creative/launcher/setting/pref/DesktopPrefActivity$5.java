/*
 * Click handler shared by two settings screens and chosen by the action code: 0 opens the desktop
 * icon scale dialog, and any other value opens the app picker for the safe-lock app list.
 */
package com.model.creative.launcher.setting.pref;

import android.preference.Preference;

import com.model.creative.launcher.ABCChoseAppsActivity;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;

final class DesktopPrefActivity$5 implements Preference.OnPreferenceClickListener {
    public final int action;
    /**
     * Must be a DesktopPrefActivity when action is 0 and an
     * ABCCommonSecurityAndPrivacyPrefActivity otherwise, because each branch casts it to that
     * type.
     */
    final BaseSettingActivity owner;

    public DesktopPrefActivity$5(BaseSettingActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                DesktopPrefActivity associatedActivity = (DesktopPrefActivity) owner;
                DesktopPrefActivity.showIconScaleDialog(associatedActivity, associatedActivity, DesktopPrefActivity.getPrefDesktopIconScale(associatedActivity));
                return false;
            default:
                ABCCommonSecurityAndPrivacyPrefActivity associatedActivity1 = (ABCCommonSecurityAndPrivacyPrefActivity) owner;
                // Preselects the apps already stored in SettingData. The result returns to the
                // owner under request code 68, and returning true marks the click as handled.
                ABCChoseAppsActivity.startActivityForComponentNameResult(associatedActivity1, AppUtil.getComponentNameList(SettingData.getCommonSelectApplication(associatedActivity1)), "com.model.creative.launcher;", associatedActivity1.getString(R.string.apps_safe_lock_settings), 68);
                return true;
        }
    }
}
