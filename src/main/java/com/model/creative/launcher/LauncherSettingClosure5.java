/*
 * Handles clicks for a set of preferences in LauncherSetting through one listener class, where the
 * kind chosen at construction picks which action a click runs. The actions open screens such as
 * help, the audio app list and search style, show the restore dialog or the app chooser, and build
 * slider dialogs for dock icon size and desktop title size. Other actions prompt about the default
 * launcher or route into the hidden-apps and privacy flows. Every numbered case returns false, and
 * only the default branch can return true.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.locker.UnlockPatternActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.ABCCommonSecurityAndPrivacyPrefActivity;
import com.model.creative.launcher.util.HelpActivity;

import settings.AllSupportAudioAppActivity;

final class LauncherSettingClosure5 implements Preference.OnPreferenceClickListener {
    final LauncherSetting launcherSetting;
    /**
     * Picks the branch in onPreferenceClick: values 0 through 9 each have their own case, and any
     * other value falls to the default branch.
     */
    public final int kind;

    public LauncherSettingClosure5(LauncherSetting launcherSetting, int kind) {
        this.kind = kind;
        this.launcherSetting = launcherSetting;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.launcherSetting;
        // Only the default branch reads this flag; every numbered case returns false directly.
        boolean handled = true;
        switch (kind) {
            case 0:
                Intent intent_help = new Intent(launcherSetting, HelpActivity.class);
                // Case 0 of LauncherSettingClosure6 sends the same two extras, with 205 in place
                // of 206 as the second value.
                intent_help.putExtra("show_or_hide_title", 101);
                intent_help.putExtra("switch_webview_select", 206);
                launcherSetting.startActivity(intent_help);
                return false;
            case 1:
                launcherSetting.createRestoreDialog();
                return false;
            case 2:
                // Cases 2 and 3 make the same call and pass the clicked preference, so one shared
                // helper serves both entries.
                LauncherSetting.showAppChooserAcivity(launcherSetting, preference);
                return false;
            case 3:
                LauncherSetting.showAppChooserAcivity(launcherSetting, preference);
                return false;
            case 4:
                // The stored night mode flag travels to the audio app screen as the "isDark"
                // extra.
                Boolean isDark = SettingData.getNightModeEnable(launcherSetting);
                Intent intent = new Intent(launcherSetting, AllSupportAudioAppActivity.class);
                intent.putExtra("isDark", isDark);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherSetting.startActivity(intent);
                return false;

            case 5:
                // The dialog is shown before its decor view is read, because the content layout is
                // set up during show(); the slider is then looked up inside that view.
                View dockDecorView = new MaterialAlertDialogBuilder(launcherSetting).setTitle(2131952965).setView(2131558951)
                        .setPositiveButton(2131951917, new SettingDialogClickListener(3, launcherSetting, launcherSetting))
                        .setNegativeButton(2131951798, null).show().getWindow().getDecorView();
                if (dockDecorView != null) {
                    SeekBar dockSizeBar = (SeekBar) dockDecorView.findViewById(2131362471);
                    dockSizeBar.setProgressDrawable(ContextCompat.getDrawable(launcherSetting, 2131233049));
                    // The max of 160 is set before setProgress, so a stored value above the
                    // default max of 100 is not clamped. The stored size is a float scaled by 100,
                    // so 1.2 becomes 120 before getIconProgress maps it.
                    dockSizeBar.setMax(160);
                    dockSizeBar.setProgress(LauncherSetting.getIconProgress(dockSizeBar,
                            (int) (SettingData.getDockIconSize(launcherSetting) * 100.0F)));
                    // The listener is attached after the first setProgress, so setting the initial
                    // value does not fire it.
                    dockSizeBar.setOnSeekBarChangeListener(new LauncherSettingClosure79(launcherSetting, 0));
                }
                return false;

            case 6:
                // Nothing happens below Oreo or when this app is already the default launcher.
                if (Utilities.ATLEAST_OREO && !Utilities.isDefaultLauncher(launcherSetting)) {
                    CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                    // By the time this listener runs, the click has already toggled the box. A box
                    // that was just checked is unchecked again, and a dialog explains why.
                    if (checkBoxPreference.isChecked()) {
                        checkBoxPreference.setChecked(false);
                        MaterialAlertDialogBuilder builderd = new MaterialAlertDialogBuilder(launcherSetting);
                        // The message joins a common first string with a second string that
                        // depends on the brand. Three brands get their own text, and every other
                        // brand gets the Oreo text.
                        if(Build.BRAND.equals("Xiaomi")) {
                            builderd.setMessage(launcherSetting.getResources().getString(R.string.pref_import_export_summary) + launcherSetting.getResources().getString(R.string.pref_choose_default_launcher_summary_miui11));
                        } else if(Build.BRAND.equals("Meizu") ){
                            builderd.setMessage(launcherSetting.getResources().getString(R.string.pref_import_export_summary) + launcherSetting.getResources().getString(R.string.pref_choose_default_launcher_summary_meizu));
                        } else if(Build.BRAND.equals("HONOR") ){
                            builderd.setMessage(launcherSetting.getResources().getString(R.string.pref_import_export_summary) + launcherSetting.getResources().getString(R.string.pref_choose_default_launcher_summary_honor));
                        }else {
                            builderd.setMessage(launcherSetting.getResources().getString(R.string.pref_import_export_summary) + launcherSetting.getResources().getString(R.string.pref_choose_default_launcher_summary_oreo));
                        }
                        // The positive button passes this listener to SettingsDialogClickListener
                        // with kind 0. SettingDismissListener decides whether the default launcher
                        // summary is refreshed when the dialog closes.
                        builderd.setTitle(R.string.pref_title_accessibility_service).setPositiveButton(R.string.pref_title_accessibility_service, new SettingsDialogClickListener(this,0)).setOnDismissListener(new SettingDismissListener(this)).show();
                    }
                }
                return false;

            case 7:
                Intent searchstyle = new Intent(launcherSetting,SearchStyleActivity.class);
                // Request code 1111 tags the result that comes back to launcherSetting.
                launcherSetting.startActivityForResult(searchstyle, 1111);
                return false;

            case 8:
                // Uses the same layout, slider id and buttons as case 5, but with its own title
                // and listener kind 1. There is no setMax call here, so the bar keeps the max it
                // has from the layout.
                View titleDecorView = new MaterialAlertDialogBuilder(launcherSetting).setTitle(2131952953).setView(2131558951)
                        .setPositiveButton(2131951917, new SettingDialogClickListener(1, launcherSetting, launcherSetting))
                        .setNegativeButton(2131951798, null).show().getWindow().getDecorView();
                if (titleDecorView != null) {
                    SeekBar titleSizeBar = (SeekBar) titleDecorView.findViewById(2131362471);
                    titleSizeBar.setProgressDrawable(ContextCompat.getDrawable(launcherSetting, 2131233049));
                    titleSizeBar.setProgress(LauncherSetting.getTitleProgress(titleSizeBar,
                            (int) (SettingData.getDesktopTextSize(launcherSetting) * 100.0F)));
                    // TitleSizeSeekListener snaps and stores the title size while the slider
                    // moves.
                    titleSizeBar.setOnSeekBarChangeListener(new TitleSizeSeekListener(launcherSetting));
                }
                return false;

            case 9:
                // The non-IOS build opens the app chooser with the stored hidden-apps JSON and
                // request code 33.
                if(!Utilities.IS_IOS_LAUNCHER) {
                        ABCChoseAppsActivity.startActivityForJsonResult(launcherSetting,
                                SettingData.getHideAppsJson(launcherSetting),
                                launcherSetting.getString(R.string.pref_hide_apps_title),
                                33);
                } else {
                    // The unlock screen (1101) comes first only when hidden-app locking is on and
                    // a pattern is stored. Otherwise the hidden apps screen opens directly with
                    // 1001.
                    if (SettingData.getCommonLockHiddenApp(launcherSetting)
                            && !TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(launcherSetting))) {
                        UnlockPatternActivity.startUnlockActivity(launcherSetting, null, null, 1101);
                    } else {
                        HideAppsShowActivity.startActivity(launcherSetting, 1001);
                    }
                }
                return false;

        default:

            // On this path handled stays true, so the click counts as handled; the other path returns
            // false.
            if(Utilities.IS_IOS_LAUNCHER) {
                ABCCommonSecurityAndPrivacyPrefActivity.startPrefActivity(launcherSetting);
            } else {
                // A stored pattern sends the user through the unlock screen with request code
                // 1102. Without one, the notices dialog opens with 101.
                if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(launcherSetting))) {
                    UnlockPatternActivity.startUnlockActivity(launcherSetting, null, null, 1102);
                } else {
                    LauncherSetting.showNoticesPrefDialog(launcherSetting, 101);
                }
                handled = false;
            }
            return handled;
        }
    }
}
