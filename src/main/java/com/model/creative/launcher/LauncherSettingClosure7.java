/*
 * Handles a third group of LauncherSetting preference clicks, chosen by kind. The actions cover
 * teaching view replay, process exit, app choosers and the folder grid dialog. They also open the
 * dock background screen, show the low memory info and gate the notification badge setting on
 * listener access. The last ones lead to prime features or rating. Kind 10 is the only one that
 * returns true.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.dock.DockBgSettingActivity;
import com.model.creative.launcher.util.UIUtil;
import com.umeng.analytics.MobclickAgent;

final class LauncherSettingClosure7 implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;
    public final int kind;

    public LauncherSettingClosure7(LauncherSetting launcherSetting, int kind) {
        this.kind = kind;
        this.launcherSetting = launcherSetting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.launcherSetting;
        switch (kind) {
            case 0:
                // The teaching view flag is saved before finish() so the change is stored when the
                // settings screen closes.
                SettingData.setIsShowTeachingView(launcherSetting, true);
                launcherSetting.finish();
                return false;
            case 1:
                // The analytics library is told first, because killing this process ends
                // everything after it.
                MobclickAgent.onKillProcess(launcherSetting.getApplicationContext());
                android.os.Process.killProcess(android.os.Process.myPid());
                return false;
            case 2:
               LauncherSetting.showAppChooserAcivity(launcherSetting,preference);
               return false;
            case 3:
                LauncherSetting.showAppChooserAcivity(launcherSetting,preference);
                return false;

            case 4:
                // mUnreadSMSCount is a static preference. A checked box is unchecked again and the
                // notification app chooser opens, keyed by the unread SMS string.
                if(LauncherSetting.mUnreadSMSCount.isChecked()) {
                    LauncherSetting.mUnreadSMSCount.setChecked(false);
                    String selectedUnreadCount = "pref_more_unread_sms_count_string";
                    ABCChoseNotificationAppActivity.startActivity(launcherSetting, SettingData.getNotificationAppsPkg(launcherSetting, selectedUnreadCount), selectedUnreadCount);
                }
                return false;
            case 5:
                LauncherSetting.showFolderGridDialog(launcherSetting,launcherSetting);
                return false;

            case 6:
                Intent onlineHome = new Intent();
                onlineHome.setComponent(new ComponentName(launcherSetting, DockBgSettingActivity.class));
                onlineHome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Any exception from starting the dock background screen is swallowed, and the
                // click still returns false.
                try {
                    launcherSetting.startActivity(onlineHome);
                }catch (Exception rm){}

                return false;

            case 7:
                        new MaterialAlertDialogBuilder(launcherSetting).setTitle(R.string.pref_lowmemmodel_title).setMessage(R.string.pref_lowmemmodel_summary).show();
                               return false;

            case 8:
                if(LauncherSetting.getPrefDesktopShowNotification(launcherSetting).isChecked()) {
                    // The dialog appears only when the option was just turned on and notification
                    // listener access is missing. The box is then unchecked, so it stays off after
                    // this click.
                    if(!UIUtil.isNotificationListenerServiceEnabled(launcherSetting)) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
                        builder.setTitle(R.string.allow_access_notifications_title).setMessage(R.string.allow_access_notifications_summary);
                        // From JB MR2 on, the dialog offers a positive button handled by
                        // SettingsDialogClickListener kind 1. Older versions get an extra message
                        // and only a negative button.
                        if(Utilities.ATLEAST_JB_MR2) {
                            builder.setPositiveButton(2131953742, new SettingsDialogClickListener(launcherSetting,1)).setNegativeButton(2131952718, null).show();
                        } else {
                            builder.setMessage(2131952740);
                            builder.setNegativeButton(2131952752, null).show();
                        }
                        LauncherSetting.getPrefDesktopShowNotification(launcherSetting).setChecked(false);
                    }
                }
                return false;

            case 9:
                // Users already marked as paying get a toast; everyone else opens the prime
                // features screen.
                if(LauncherSetting.getIsCharge(launcherSetting)) {
                Toast.makeText(launcherSetting, R.string.is_charge_user_title, Toast.LENGTH_SHORT).show();
            } else {
                ABCPrimeFeaturesPrefActivity.startActivity(launcherSetting);
            }
                return false;
            case 10:
                // Kind 10 opens the prime screen with no payment check and returns true.
                ABCPrimeFeaturesPrefActivity.startActivity(launcherSetting);
                return true;
            default:
                LauncherSetting.rate(launcherSetting);
                return false;
        }
    }
}
