/*
 * Click listener that does nothing for any variant and returns false, so the click is not consumed
 * and the preference's default handling still runs.
 */
package com.model.creative.launcher;

import android.preference.Preference;

final class LauncherSettingClosure34 implements Preference.OnPreferenceClickListener {
    public final int variant;

    public LauncherSettingClosure34(int variant) {
        this.variant = variant;
    }

    public final boolean onPreferenceClick(Preference preference) {
        switch(this.variant) {
            case 0:
                break;
            default:
                break;
        }

        return false;
    }
}
