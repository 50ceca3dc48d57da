/*
 * Builds the security and privacy settings page from an XML preference resource and wires its
 * entries in onCreate. The fingerprint option is removed below Marshmallow; otherwise it is kept
 * unchecked while no fingerprint is enrolled. The other entries get click listeners only when
 * their keys exist. The three paid switches are gated by AppUtil.isFeatureUnlock. onActivityResult
 * continues multi-step flows: a passed check leads either to the hidden-apps screen or to enabling
 * app lock and choosing apps, and the chooser's result is saved through SettingData.
 */
package com.model.creative.launcher.setting.pref;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.ABCChoseAppsActivity;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import app.prefs.PrefsManager;

public class ABCCommonSecurityAndPrivacyPrefActivity extends BaseSettingActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The three prime switches are kept as fields so onPreferenceTreeClick can match a clicked
     * preference by identity.
     */
    private TwoStatePreference pref_common_lock_hidden_app;
    private CheckBoxPreference pref_common_enable_app_lock;
    private TwoStatePreference pref_common_enable_private_folder;
    /**
     * Read through getPrefFingerprintEnable by the click listener; it is null after onDestroy.
     */
    private CheckBoxPreference pref_fingerprint_enable;

    /**
     * start this activity
     */
    public static void startPrefActivity(Context context) {
        Intent intent = new Intent(context, ABCCommonSecurityAndPrivacyPrefActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(2132148265);

        pref_common_lock_hidden_app = (TwoStatePreference) findPreference("pref_common_lock_hidden_app");
        pref_common_enable_app_lock = (CheckBoxPreference) findPreference("pref_common_enable_app_lock");
        pref_common_enable_private_folder = (TwoStatePreference) findPreference("pref_common_enable_private_folder");
        pref_fingerprint_enable = (CheckBoxPreference) findPreference("pref_fingerprint_enable");
        // Below Marshmallow the fingerprint option is removed from its "pref_base" group, so the
        // cast and removal both rely on that group existing in the resource.
        if (!Utilities.ATLEAST_MARSHMALLOW) {
            PreferenceGroup baseGroup = (PreferenceGroup) findPreference("pref_base");
            Preference fingerPrintEnable = findPreference("pref_fingerprint_enable");
            baseGroup.removePreference(fingerPrintEnable);
        } else {
            FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(this);
            boolean hasEnrolledFingerprints = false;
            // Any exception from the fingerprint service is swallowed, leaving the flag false so
            // the option is treated as having no enrolled fingerprints.
            try {
                hasEnrolledFingerprints = managerCompat.hasEnrolledFingerprints();
            } catch (Exception ignored) {
            }
            // A final copy is needed because the anonymous listener below captures it.
            final boolean finalHasEnrolledFingerprints = hasEnrolledFingerprints;
            // Clears a stale checked state saved while fingerprints were enrolled.
            if (!hasEnrolledFingerprints) {
                pref_fingerprint_enable.setChecked(false);
            }
            pref_fingerprint_enable.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The checkbox has already toggled when this runs, so it is unchecked again
                    // and a dialog offers to open the system security settings; returning false
                    // leaves the click to default handling.
                    if (!finalHasEnrolledFingerprints) {
                        getPrefFingerprintEnable(ABCCommonSecurityAndPrivacyPrefActivity.this).setChecked(false);
                        new MaterialAlertDialogBuilder(ABCCommonSecurityAndPrivacyPrefActivity.this).setMessage(2131952176).setPositiveButton(2131953742, (dialog, which) -> startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS))).setNegativeButton(2131951798, null).show();
                        return false;
                    } else {
                        return true;
                    }
                }
            });
        }
        // Each listener is attached only if its key exists in the inflated resource; the listener
        // objects receive this activity and an int selector.
        Preference Pref_change_unlock_pattern = findPreference("pref_common_change_unlock_pattern");
        if (Pref_change_unlock_pattern != null) {
            Pref_change_unlock_pattern.setOnPreferenceClickListener(new LibrarySettingActivity$1(this, 1));
        }
        Preference pref_common_select_application = findPreference("pref_common_select_application");
        if (pref_common_select_application != null) {
            pref_common_select_application.setOnPreferenceClickListener(new DesktopPrefActivity$5(this, 1));
        }
        Preference pref_hide_apps = findPreference("pref_hide_apps");
        if (pref_hide_apps != null) {
            pref_hide_apps.setOnPreferenceClickListener(new LibrarySettingActivity$3(this, 1));
        }
        Preference pref_app_lock_v2 = findPreference("pref_app_lock");
        if (pref_app_lock_v2 != null) {
            pref_app_lock_v2.setOnPreferenceClickListener(new ABCGestureAndButtonsPrefActivity$3(this, 2));
        }

        // Without the unlock, the three switches go through setupPrimePreferenceClick, each after
        // a null check; with it, all three are passed to setupPrimePreferenceLayout instead.
        if (!AppUtil.isFeatureUnlock(this)) {
            if (null != pref_common_lock_hidden_app) {
                LauncherSetting.setupPrimePreferenceClick(this, pref_common_lock_hidden_app);
            }
            if (null != pref_common_enable_app_lock) {
                LauncherSetting.setupPrimePreferenceClick(this, pref_common_enable_app_lock);
            }
            if (null != pref_common_enable_private_folder) {
                LauncherSetting.setupPrimePreferenceClick(this, pref_common_enable_private_folder);
            }
        } else {
            LauncherSetting.setupPrimePreferenceLayout(pref_common_lock_hidden_app);
            LauncherSetting.setupPrimePreferenceLayout(pref_common_enable_app_lock);
            LauncherSetting.setupPrimePreferenceLayout(pref_common_enable_private_folder);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the preference references once the activity is gone, so getPrefFingerprintEnable
        // then returns null.
        pref_common_lock_hidden_app = null;
        pref_common_enable_app_lock = null;
        pref_common_enable_private_folder = null;
        pref_fingerprint_enable = null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results continue the 1101 and 1107 flows.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1101) {
                // Request 1101 opens the hidden-apps screen and returns early, so the superclass
                // never sees this result.
                HideAppsShowActivity.startActivity(this, 1001);
                return;
            } else if (requestCode == 1107) {
                PrefsManager prefsMgr = PrefsManager.getInstance(this);
                // Request 1107 turns app lock on first, then opens the app chooser seeded with the
                // saved selection; its answer comes back as request 68.
                prefsMgr.setBooleanTracked(PrefsManager.getPreferencesName(this), "pref_common_enable_app_lock", true);
                ABCChoseAppsActivity.startActivityForComponentNameResult(this, AppUtil.getComponentNameList(SettingData.getCommonSelectApplication(this)), "com.model.creative.launcher;", getString(2131952885), 68);
            }
        }
        // Request 68 stores the chosen apps whenever data is present, whatever the result code; a
        // failure while saving is only printed.
        if (requestCode == 68) {
            if (null != data) {
                String apps = data.getStringExtra("intent_key_apps");
                try {
                    SettingData.setCommonSelectApplication(this, apps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 71) {
            if (resultCode == RESULT_OK) {
                String apps = data.getStringExtra("intent_key_apps");
                // Request 71 saves the returned list as the apps hidden in guest mode.
                SettingData.setCommonSetHiddenAppsForGuestMode(this, apps);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @Deprecated
    public final boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        if (preference == pref_common_lock_hidden_app || preference == pref_common_enable_app_lock || preference == pref_common_enable_private_folder) {
            preference.getKey();
            preference.getContext();
        }
        // Every click, including the three prime switches, gets the default handling.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Static accessor used by the fingerprint click listener to reach the current checkbox through
     * the activity.
     */
    public static CheckBoxPreference getPrefFingerprintEnable(ABCCommonSecurityAndPrivacyPrefActivity activity) {
        return activity.pref_fingerprint_enable;
    }
}
