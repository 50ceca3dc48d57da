/*
 * Click listener whose variant fixes both the expected activity type and the action: 0 opens the
 * drawer portrait grid dialog, 1 shows a prime-mode tip dialog, and any other value applies the
 * two-finger-up gesture switch on the hide apps screen. The constructor accepts any
 * PreferenceActivity, but each branch casts it to its own subclass, so a variant paired with the
 * wrong activity throws ClassCastException. Every branch returns false.
 */
package com.model.creative.launcher;

import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.icon.PrimeHelper;
import app.prefs.PrefsManager;

final class ABCDrawerPrefActivity$2 implements Preference.OnPreferenceClickListener {
    public final int variant;
    final PreferenceActivity activity;

    public ABCDrawerPrefActivity$2(PreferenceActivity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PreferenceActivity act = this.activity;
        switch (variant) {
            case 0:
                ABCDrawerPrefActivity.showGridSizePortraitDialog(((ABCDrawerPrefActivity) act), ((ABCDrawerPrefActivity) act));
                return false;
            case 1:
                ABCPrimeFeaturesPrefActivity abcPrimeFeaturesPrefActivity = (ABCPrimeFeaturesPrefActivity) act;
                // The dialog is kept in the activity's mDialog field, which overwrites any
                // reference stored there earlier.
                abcPrimeFeaturesPrefActivity.mDialog = new Dialog(abcPrimeFeaturesPrefActivity, R.style.DialogStyle);
                abcPrimeFeaturesPrefActivity.mDialog.setContentView(R.layout.layout_night_mode_tips);
                ImageView imageView = (ImageView) abcPrimeFeaturesPrefActivity.mDialog.findViewById(R.id.tip_icon);
                ((TextView) abcPrimeFeaturesPrefActivity.mDialog.findViewById(R.id.tip_title)).setText(R.string.text_prime_mode_tip);
                imageView.setBackgroundResource(R.drawable.ic_setting_prime_round);
                abcPrimeFeaturesPrefActivity.mDialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams attributes = abcPrimeFeaturesPrefActivity
                        .mDialog.getWindow().getAttributes();
                // The offset is written into the window's own attributes and applied through
                // onWindowAttributesChanged before show(), moving the dialog 40 along y.
                attributes.x = 0;
                attributes.y = 40;
                abcPrimeFeaturesPrefActivity.mDialog.onWindowAttributesChanged(attributes);
                abcPrimeFeaturesPrefActivity.mDialog.show();
                return false;
            default:
                HideAppsSettingActivity hideAppsSettingActivity = (HideAppsSettingActivity) act;
                // When the switch is on, the gesture value "13" is stored and the static Workspace
                // flag is set only if openPrimeFeaturesIfLocked returns false; when it returns
                // true nothing is stored here.
                if (HideAppsSettingActivity.getTwoFingersUpPref(hideAppsSettingActivity).isChecked()) {
                    if (!PrimeHelper.openPrimeFeaturesIfLocked(hideAppsSettingActivity)) {
                        PrefsManager.getInstance(hideAppsSettingActivity).setStringTracked(PrefsManager.getPreferencesName(hideAppsSettingActivity), "pref_guesture_two_fingers_up", "13");
                        Workspace.sTwoFingersUpDownOn = true;
                        Toast.makeText(hideAppsSettingActivity, R.string.message_hide_apps_tip, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Switching off stores "0" and clears the flag.
                    PrefsManager.getInstance(hideAppsSettingActivity).setStringTracked(PrefsManager.getPreferencesName(hideAppsSettingActivity), "pref_guesture_two_fingers_up", "0");
                    Workspace.sTwoFingersUpDownOn = false;
                }
                return false;
        }
    }
}
