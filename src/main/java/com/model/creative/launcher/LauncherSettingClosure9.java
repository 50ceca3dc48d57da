/*
 * Dispatches clicks on LauncherSetting's preferences to one of eleven branches chosen by kind. The
 * branches share the app, open sidebar editing, show a name-entry dialog, open app choosers, pick
 * notification apps and open the control center buttons. Others confirm hiding the notification
 * bar, show the icon scale dialog, or open the drawer or display settings. Kinds 1 and 9 return
 * true to mark the click handled; the rest return false.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.hide.ABCChoseNotificationAppActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.pref.DisplayPreActivity;
import com.model.creative.launcher.util.AppUtil;
import com.model.creative.slidingmenu.custom.SidebarEditActivity;

import java.util.Calendar;

import settings.ControlCenterButtonSetting;

final class LauncherSettingClosure9 implements Preference.OnPreferenceClickListener {
    /**
     * Selects the branch in onPreferenceClick; values above 9 and negative values all fall through
     * to the display screen default.
     */
    public final int kind;
    final LauncherSetting launcherSetting;

    public LauncherSettingClosure9(LauncherSetting launcherSetting, int kind) {
        this.kind = kind;
        this.launcherSetting = launcherSetting;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting launcherSetting = this.launcherSetting;
        switch (this.kind) {
            case 0: {
                AppUtil.shareApp(launcherSetting);
                return false;
            }
            case 1: {
                int editMode = SidebarEditActivity.DEFAULT_POSITION;
                Intent intent = new Intent(launcherSetting, SidebarEditActivity.class);
                // The sidebar editor is always opened in light mode here, unlike kind 6, which
                // passes the night mode setting.
                intent.putExtra("isDark", false);
                launcherSetting.startActivity(intent);
                return true;
            }
            case 2: {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(launcherSetting);
                // The positive button gets a SettingDialogClickListener of kind 5. The negative
                // button has no listener, so it only dismisses the dialog.
                builder.setTitle(2131953069).setView(2131558616).setPositiveButton(2131951917, new SettingDialogClickListener(5, launcherSetting, null))
                        .setNegativeButton(2131951798, null);
                // The views are looked up only after show(), because the dialog's custom layout is
                // placed into its window when it is shown.
                View decorView = builder.show().getWindow().getDecorView();
                if (decorView != null) {
                    ((EditText) decorView.findViewById(R.id.input)).setText(DateFormat.format("yyyy-MM-dd_kk-mm-ss", Calendar.getInstance()));
                    TextView filename = (TextView) decorView.findViewById(R.id.filename);
                    if (SettingData.getNightModeEnable(launcherSetting)) {
                        // -1 is opaque white as an ARGB int, which keeps the label readable in
                        // night mode.
                        filename.setTextColor(-1);
                    }
                }
                return false;
            }
            case 3: {
                LauncherSetting.showAppChooserAcivity(launcherSetting, preference);
                return false;
            }
            case 4: {
                LauncherSetting.showAppChooserAcivity(launcherSetting, preference);
                return false;
            }
            case 5:
                // Only a checked box reacts. It is unchecked at once, and the notification app
                // chooser opens with the packages stored under the same key.
                if (LauncherSetting.mUnreadGmailCount.isChecked()) {
                    LauncherSetting.mUnreadGmailCount.setChecked(false);
                    ABCChoseNotificationAppActivity.startActivity(launcherSetting, SettingData.getNotificationAppsPkg(launcherSetting, "pref_more_unread_gmail_count_string"), "pref_more_unread_gmail_count_string");
                    return false;
                }
                return false;
            case 6: {
                Boolean isDark = SettingData.getNightModeEnable(launcherSetting);
                Intent intent2 = new Intent(launcherSetting, ControlCenterButtonSetting.class);
                intent2.putExtra("isDark", isDark);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcherSetting.startActivity(intent2);
                return false;
            }
            case 7: {
                // When the hide box is checked, a confirmation dialog opens with a listener
                // holding both checkboxes. The box is unchecked right after the dialog is shown.
                if (LauncherSetting.getPrefDesktopHideNotificationBar(launcherSetting).isChecked()) {
                    CheckBoxPreference hideNotificationBar = LauncherSetting.getPrefDesktopHideNotificationBar(launcherSetting);
                    CheckBoxPreference statusDarkIcon = LauncherSetting.getPrefDesktopStatusDarkIcon(launcherSetting);
                    new MaterialAlertDialogBuilder(launcherSetting).setTitle(2131952731).setMessage(2131953085)
                            .setPositiveButton(2131951917, new HideNotificationBarDialogListener(launcherSetting, hideNotificationBar, statusDarkIcon))
                            .setNegativeButton(2131951798, null).show();
                    LauncherSetting.getPrefDesktopHideNotificationBar(launcherSetting).setChecked(false);
                    return false;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && LauncherSetting.getPrefDesktopStatusDarkIcon(launcherSetting) != null) {
                    LauncherSetting.getPrefDesktopStatusDarkIcon(launcherSetting).setEnabled(true);
                    return false;
                } else {
                    return false;
                }
            }
            case 8: {
                LauncherSetting.showIconScaleDialog(launcherSetting, launcherSetting, LauncherSetting.getPrefDesktopIconScale(launcherSetting));
                return false;
            }
            case 9:
                // Any failure to start the drawer settings is printed and ignored; the click is
                // still reported as handled.
                try {
                    launcherSetting.startActivity(new Intent(launcherSetting, ABCDrawerPrefActivity.class));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            default:
                // The result comes back to the activity's onActivityResult with request code 1112.
                launcherSetting.startActivityForResult(new Intent(launcherSetting, DisplayPreActivity.class), 1112);
                return false;
        }
    }
}
