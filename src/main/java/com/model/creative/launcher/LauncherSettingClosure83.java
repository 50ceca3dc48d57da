/*
 * Decides whether a preference change is accepted, in one of two ways picked by kind. Kind 0 gates
 * a locked feature: the change passes if the feature is unlocked or if the prime-features prompt
 * reports that it opened nothing. Other kinds store a new app sort order for the drawer tab host
 * and always accept the change.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import app.icon.PrimeHelper;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.AppUtil;

final class LauncherSettingClosure83 implements Preference.OnPreferenceChangeListener {
    public final int kind;
    /**
     * For kind 0 this is a Context that must also be an Activity; for other kinds it is an
     * AppsCustomizeTabHost.
     */
    final Object context;

    public LauncherSettingClosure83(Object context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override // android.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Object obj = this.context;
        switch (this.kind) {
            case 0: {
                Context context = (Context) obj;
                return AppUtil.isFeatureUnlock(context) || !PrimeHelper.openPrimeFeaturesIfLocked((Activity) context);
            }
            default: {
                // The new value arrives as a numeric string. Picking 3 while 3 is already stored
                // flips the stored sort-changed flag, for example from false to true.
                int sort = Integer.parseInt((String) newValue);
                AppsCustomizeTabHost appsCustomizeTabHost = (AppsCustomizeTabHost) obj;
                if (sort == 3 && SettingData.getAppsSort(appsCustomizeTabHost.getContext()) == 3) {
                    SettingData.setAppsSortChanged(appsCustomizeTabHost.getContext(), !SettingData.getAppsSortChanged(appsCustomizeTabHost.getContext()));
                }
                SettingData.setAppsSort(appsCustomizeTabHost.getContext(), sort);
                // Sort 5 sets the flag only outside the two named launcher models and with N Style
                // drawer orientation; every other case clears it.
                if (sort == 5 && !SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.creative.launcher.s10.plugin") && !SettingData.getLauncherModel(appsCustomizeTabHost.getContext()).equals("com.model.creative.launcher.os.plugin") && "N Style".equals(SettingData.getDrawerOrientation(AppsCustomizeTabHost.getLauncher(appsCustomizeTabHost)))) {
                    AppsCustomizeTabHost.setSortFlag(appsCustomizeTabHost, true);
                } else {
                    AppsCustomizeTabHost.setSortFlag(appsCustomizeTabHost, false);
                }
                return true;
            }
        }
    }
}
