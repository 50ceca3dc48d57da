/*
 * Preference click listener with two setups. The two-argument constructor fixes kind 2 and stores
 * a Context and a wrapped click listener, turning the listener into a locked-feature gate. In that
 * setup a click is blocked when the feature is locked and the prime-features prompt opens;
 * otherwise it is forwarded to the wrapped listener. The three-argument constructor stores a
 * LauncherSetting and a screen, and kinds 0 and 1 hand that screen to initDialogActionBar.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import app.icon.PrimeHelper;
import com.model.creative.launcher.util.AppUtil;

final class LauncherSettingClosure93 implements Preference.OnPreferenceClickListener {
    public final int kind;
    final Object theme;
    final Object owner;

    public LauncherSettingClosure93(Context context, Preference.OnPreferenceClickListener listener) {
        this.kind = 2;
        this.theme = context;
        this.owner = listener;
    }

    @Override // android.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        Object obj = this.owner;
        Object obj2 = this.theme;
        switch (this.kind) {
            case 0: {
                ((LauncherSetting) obj).initDialogActionBar((PreferenceScreen) obj2);
                return false;
            }
            case 1: {
                ((LauncherSetting) obj).initDialogActionBar((PreferenceScreen) obj2);
                return false;
            }
            default: {
                Context context = (Context) obj2;
                if (!AppUtil.isFeatureUnlock(context) && PrimeHelper.openPrimeFeaturesIfLocked((Activity) context)) {
                    return false;
                }
                if (obj == null) {
                    // With no wrapped listener, an unlocked click is simply reported as handled.
                    // The wrapped listener's own result is never used.
                    return true;
                }
                ((Preference.OnPreferenceClickListener) obj).onPreferenceClick(preference);
                return true;
            }
        }
    }

    public LauncherSettingClosure93(LauncherSetting launcherSetting, PreferenceScreen preferenceScreen, int kind) {
        this.kind = kind;
        this.owner = launcherSetting;
        this.theme = preferenceScreen;
    }
}
