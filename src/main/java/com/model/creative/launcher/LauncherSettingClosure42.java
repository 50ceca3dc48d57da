/*
 * Preference change listener whose variant picks one of four reactions. Variant 0 disables the
 * folder preview background option while the folder style is clip and enables it for any other
 * style. Variant 1 sets the dock width margin to 0 when seven or more columns are chosen. Variant
 * 2 maps a search style to its search page and saves that. Any other variant marks the default
 * launcher summary for update and starts the default launcher flow.
 */
package com.model.creative.launcher;

import android.preference.Preference;
import android.text.TextUtils;

import com.model.creative.launcher.setting.data.SettingData;

final class LauncherSettingClosure42 implements Preference.OnPreferenceChangeListener {
    public final int variant;
    final LauncherSetting owner;

    public LauncherSettingClosure42(LauncherSetting setting, int variant) {
        this.variant = variant;
        this.owner = setting;
    }

    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean result = true;
        LauncherSetting setting = this.owner;
        switch(this.variant) {
            case 0:
                // String.valueOf turns null into the text "null" instead of throwing, so a null
                // value counts as not clip.
                String value = String.valueOf(newValue);
                if (TextUtils.equals(value, "clip")) {
                    if (LauncherSetting.getPrefKeyFolderPreviewBackground(setting) != null) {
                        LauncherSetting.getPrefKeyFolderPreviewBackground(setting).setEnabled(false);
                    }
                } else {
                    preference = LauncherSetting.getPrefKeyFolderPreviewBackground(setting);
                    // The background preference may be null, so both branches check it before
                    // changing its enabled state.
                    if (preference != null) {
                        preference = LauncherSetting.getPrefKeyFolderPreviewBackground(setting);
                        preference.setEnabled(true);
                    }
                }
                break;
            case 1:
                preference = LauncherSetting.mMissedCallCount;
                int columns = Integer.parseInt((String)newValue);
                // Example: 7 or 8 columns set the margin to "0", while 6 leaves it unchanged.
                // parseInt throws on text that is not a number.
                if (columns >= 7) {
                    SettingData.setDockWidthMargin(setting, "0");
                }
                break;
            case 2:
                String searchPage;
                // The enhanced, native and google search styles each map to their matching page
                // key. Any other value is rejected without saving anything.
                if (TextUtils.equals((CharSequence)newValue, "enhanced_search_style")) {
                    searchPage = "enhanced_search_page";
                } else if (TextUtils.equals((CharSequence)newValue, "native_search_style")) {
                    searchPage = "native_search_page";
                } else {
                    if (!TextUtils.equals((CharSequence)newValue, "google_search_style")) {
                        result = false;
                        break;
                    }

                    searchPage = "google_search_page";
                }

                SettingData.setDesktopSearchPage(setting, searchPage);
                // The page is saved directly, and the result is still false, so the list
                // preference keeps its previously stored value.
                result = false;
                break;
            default:
                preference = LauncherSetting.mMissedCallCount;
                // This branch returns true, so the preference stores the new value.
                LauncherSetting.setIsUpdataDefaultLauncherSummarry(setting, true);
                LauncherSetting.makeDefaultLauncherPre(setting);
        }

        return result;
    }
}
