/*
 * Click handler for two desktop preferences, chosen by the action code given at construction: 0
 * guards the add-new-apps-to-desktop checkbox, and any other value opens the desktop text size
 * slider dialog. In the text size dialog, DesktopPrefActivity$7 snaps slider moves into the
 * activity's stored title size, and the OK button goes to PrefDialogClickListener. Both paths
 * return false.
 */
package com.model.creative.launcher.setting.pref;

import android.os.Build;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.PrefDialogClickListener;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.setting.data.SettingData;

final class DesktopPrefActivity$1 implements Preference.OnPreferenceClickListener {
    /**
     * 0 selects the default-launcher check; anything else selects the text size dialog.
     */
    public final int action;
    final DesktopPrefActivity activity;

    public DesktopPrefActivity$1(DesktopPrefActivity desktopPrefActivity, int action) {
        this.action = action;
        this.activity = desktopPrefActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0:
                // When Utilities.ATLEAST_OREO holds and this app is not the default launcher, a
                // box this click has just checked is unchecked again and the user is asked to make
                // the app the default instead. Otherwise the click stands.
                if (Utilities.ATLEAST_OREO && !Utilities.isDefaultLauncher(this.activity)) {
                    CheckBoxPreference checkBox = (CheckBoxPreference) preference;
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        // The message is the shared warning plus a suffix picked by Build.BRAND.
                        // Three named brands get their own text and all others get a generic one.
                        // The positive button calls LauncherSetting.makeDefaultLauncherPre.
                        new MaterialAlertDialogBuilder(this.activity).setMessage(Build.BRAND.equals("Xiaomi") ? this.activity.getResources().getString(R.string.warning_to_set_default_launcher) + this.activity.getResources().getString(R.string.not_support_use_system_setting_for_miui) : Build.BRAND.equals("Meizu") ? this.activity.getResources().getString(R.string.warning_to_set_default_launcher) + this.activity.getResources().getString(R.string.not_support_use_system_setting_for_meizu) : Build.BRAND.equals("HONOR") ? this.activity.getResources().getString(R.string.warning_to_set_default_launcher) + this.activity.getResources().getString(R.string.not_support_use_system_setting_for_honor_20) : this.activity.getResources().getString(R.string.warning_to_set_default_launcher) + this.activity.getResources().getString(R.string.not_support_use_system_setting_for_others)).setTitle(R.string.make_default_launcher).setPositiveButton(R.string.make_default_launcher, (dialog, which) -> LauncherSetting.makeDefaultLauncherPre(this.activity)).setOnDismissListener(new DesktopPrefActivity$1$1()).show();
                        break;
                    }
                }
                break;
            default:
                int defaultIndex = DesktopPrefActivity.DEFAULT_INDEX;
                // The slider is looked up in the shown dialog's decor view, so show() has to run
                // before findViewById.
                SeekBar desktopTextSizeSeekBar = (SeekBar) new MaterialAlertDialogBuilder(this.activity).setTitle(R.string.pref_desktop_text_size).setView(R.layout.layout_progress_slider).setPositiveButton(R.string.ok, new PrefDialogClickListener(4, this.activity, this.activity)).setNegativeButton(R.string.cancel, null).show().getWindow().getDecorView().findViewById(R.id.progress_slider);
                desktopTextSizeSeekBar.setProgressDrawable(ContextCompat.getDrawable(this.activity, R.drawable.adaptive_icon_scale_bar));
                // Starts from the saved text size as a percentage, so 1.0 becomes 100, which
                // LauncherSetting.getTitleProgress maps to a bar position.
                desktopTextSizeSeekBar.setProgress(LauncherSetting.getTitleProgress(desktopTextSizeSeekBar, (int) (SettingData.getDesktopTextSize(this.activity) * 100.0f)));
                desktopTextSizeSeekBar.setOnSeekBarChangeListener(new DesktopPrefActivity$7(this.activity));
                break;
        }
        return false;
    }
}
