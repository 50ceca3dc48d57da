/*
 * Runs one of three deferred jobs, chosen by an action code, and casts the held activity to the
 * type that job needs. Code 0 sets up ads on a Launcher. Code 1 clears tracking preferences for
 * older users and records the current version. Any other code starts a draw animation on a
 * LauncherSetting screen. The caller must pair each code with the matching activity type, or the
 * cast throws ClassCastException; LauncherTask submits code 0 to TaskExecutor.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.ironsource.mediationsdk.IronSource;
import com.model.creative.launcher.setting.sub.AnimePreference;
import com.model.creative.launcher.util.AppUtil;

import adload.InterstitialLoader;
import app.ads.AdManager;
import app.prefs.PrefsManager;

public final class DelayedLauncherTask implements Runnable {
    /**
     * Selects the branch in run; only 0 and 1 have their own case, and every other value falls to
     * the settings branch.
     */
    public final int action;
    public final Activity activity;

    public DelayedLauncherTask(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                Launcher launcher = (Launcher) activity;
                // Ad manager setup is skipped when AppUtil reports prime ad removal for this
                // launcher, but the IronSource interstitial check below runs either way.
                if (!AppUtil.isPrimeAdRemove(launcher)) {
                    // The singleton is built here only when absent; an exception from the
                    // constructor is swallowed and initCalled stays unchanged, leaving getInstance
                    // on the next step to provide the manager.
                    if (AdManager.instance == null) {
                        try {
                            AdManager.instance = new AdManager(launcher);
                            AdManager.initCalled = true;
                        } catch (Exception ignored) {
                        }
                    }
                    AdManager adManager = AdManager.getInstance(launcher);
                    adManager.startupLoad(launcher);
                }
                InterstitialLoader.getInstance();
                IronSource.isInterstitialReady();
                // An interstitial load is requested only when none is ready, so an interstitial
                // that is already loaded is not requested again.
                if (!IronSource.isInterstitialReady()) {
                    IronSource.loadInterstitial();
                }
            }
            break;
            case 1: {
                Launcher launcher = (Launcher) activity;
                if (AppUtil.isOldUser(launcher)) {
                    // Clear the per-day tracking prefs kept for upgraded users
                    String name = PrefsManager.getPreferencesName(launcher);
                    PrefsManager prefs = PrefsManager.getInstance(launcher);
                    prefs.remove(name, "pref_ga_already_track_date");
                    prefs.remove(name, "pref_ga_oneday_open_app_num");
                    prefs.remove(name, "pref_ga_oneday_open_app_num_string");
                    prefs.remove(name, "pref_ga_oneday_open_app_times");
                    prefs.remove(name, "pref_ga_oneday_install_app_times");
                    prefs.remove(name, "pref_ga_oneday_uninstall_app_times");
                    prefs.remove(name, "is_show_sidebar_guide");
                    prefs.remove(name, "pref_ga_oneday_open_folder_times");
                    prefs.remove(name, "pref_ga_first_run_day_and_hour");
                    prefs.remove(name, "pref_ga_is_oneday_retention_sent");
                    prefs.remove(name, "pref_ga_is_sevenday_retention_sent");
                    // Removals are flushed first, then the version marker is written, and commit
                    // stores the default preferences synchronously, so both values are saved when
                    // run returns.
                    prefs.flush();
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                            .putInt("key_primary_version", 101)
                            .putLong("key_current_version_install_time", System.currentTimeMillis())
                            .commit();
                }
            }
            break;
            default: {
                LauncherSetting setting = (LauncherSetting) activity;
                // Child position depends on the launcher flavour
                setting.getListView().getChildAt(Utilities.IS_CREATIVE_LAUNCHER || Utilities.IS_S10_LAUNCHER ?
                        8 : Utilities.IS_S20_LAUNCHER || Utilities.IS_XDROID_LAUNCHER ?
                        7 : 9);
                Preference object = setting.pref_common_security_and_privacy;
                // The animation is added only when the security and privacy preference is an
                // AnimePreference; a preference of any other type, or null, is left alone.
                if (object instanceof AnimePreference)
                    ((AnimePreference) object).addAnimeOnDraw();
            }
        }
    }
}
