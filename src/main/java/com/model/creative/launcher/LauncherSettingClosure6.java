/*
 * Serves another group of LauncherSetting preference clicks, again switched on a kind fixed at
 * construction. It opens help, feedback, control center settings, the theme store, this app's
 * store page or the default badge apps screen. It also shows the folder icon scale and desktop
 * grid dialogs, exits the launcher, and copies the dark status icon checkbox into SettingData.
 * Kind 9 is the only one that returns true.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.model.creative.launcher.notificationbadge.DefaultBadgeAppsActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.launcher.util.HelpActivity;

import app.util.AppUtils;
import settings.ControlCenterControlsSetting;

final class LauncherSettingClosure6 implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;
    public final int kind;

    public LauncherSettingClosure6(LauncherSetting launcherSetting, int kind) {
        this.kind = kind;
        this.launcherSetting = launcherSetting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.launcherSetting;
        switch (kind) {
            case 0:
                Intent intent_help = new Intent(launcherSetting, HelpActivity.class);
                intent_help.putExtra("show_or_hide_title", 101);
                // Same extras as case 0 of LauncherSettingClosure5, but with 205 as the second
                // value.
                intent_help.putExtra("switch_webview_select", 205);
                launcherSetting.startActivity(intent_help);
                return false;
            case 1:
                AppUtils.openFeedback(launcherSetting);
                return false;
            case 2:
                // setPackage limits the exit broadcast to this app's own package.
                final Intent intentExit = new Intent("com.model.creative.launcher.broadcast.action_exit_launcher");
                intentExit.setPackage("com.model.creative.launcher");
                launcherSetting.sendBroadcast(intentExit);
                // When this app is the default launcher, makeDefaultLauncherPre runs before the
                // settings screen finishes.
                if (LauncherSetting.isDefaultLauncher(launcherSetting)) {
                    LauncherSetting.makeDefaultLauncherPre(launcherSetting);
                }
                launcherSetting.finish();
                return false;
            case 3:
                LauncherSetting.showAppChooserAcivity(launcherSetting,preference);
                return false;
            case 4:
                Boolean isDark = SettingData.getNightModeEnable(launcherSetting);
                Intent intent = new Intent(launcherSetting, ControlCenterControlsSetting.class);
                intent.putExtra("isDark",isDark);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherSetting.startActivity(intent);
                return false;

            case 5:
                // LauncherSetting is marked as waiting for resume before the store tab opens on
                // top of it.
                LauncherSetting.markWaitForResume(launcherSetting);
                KKStoreTabHostActivity.startTab(launcherSetting, null, 0, false);
                return false;

            case 6:
                LauncherSetting.showIconScaleDialog(launcherSetting,launcherSetting, LauncherSetting.getPrefFolderIconScale(launcherSetting));
                return false;

            case 7:

                LauncherSetting.showDesktopGridDialog(launcherSetting,launcherSetting);
                return false;

            case 8:
                // Reads the box after the click has toggled it and writes that same true or false
                // into SettingData.
                if(LauncherSetting.getPrefDesktopStatusDarkIcon(launcherSetting).isChecked()) {
                    SettingData.setDesktopStatusDarkIcon(launcherSetting, true);
                } else {
                    SettingData.setDesktopStatusDarkIcon(launcherSetting, false);
                }
                return false;

            case 9:
                AppUtil.gotoGooglePlay(launcherSetting, launcherSetting.getPackageName());
                // This branch returns true, unlike the other cases.
                return true;
            default:
                launcherSetting.startActivity(new Intent(launcherSetting, DefaultBadgeAppsActivity.class));
                return false;
        }
    }
}
