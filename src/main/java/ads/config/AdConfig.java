/*
 * Stores remote ad and push settings that arrive as a JSON string, and decides whether an ad popup
 * may be shown now. applyConfig parses the JSON once, writes ad limits and intervals to the
 * damixgg_pref preferences, saves the da_mix payload to an external cache file, and copies the
 * push fields into push_launcher_pref. shouldShowPopup and getRequestInterval only read those
 * stored values. recordPopupShowTime writes the timestamp that shouldShowPopup measures its
 * interval from, so it must be called each time a popup is actually shown.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;

import app.io.TextFileWriter;
import app.prefs.PrefsManager;
import org.json.JSONException;
import org.json.JSONObject;

// 广告配置项
public abstract class AdConfig {
    public static final Object lock = new Object();
    public static String cachedText = "";
    public static String cachedExtra;
    public static int cachedVersionCode = 0;

    /**
     * Returns the value applyConfig stored under each_ad_req_interval_d30s, or 30 when no config
     * has been applied yet.
     */
    public static int getRequestInterval(Context context) {
        return context.getSharedPreferences("damixgg_pref", 0).getInt("each_ad_req_interval_d30s", 30);
    }

    public static void applyConfig(Context context, String jsonStr) throws JSONException {
        // Null or empty input returns without touching any stored setting.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        // Every "~" becomes "_" before parsing, so values such as links or time frames
        // never keep that character.
        jsonStr = jsonStr.replace("~", "_");

        // Malformed JSON throws JSONException here, before any editor exists, so a bad payload
        // changes nothing.
        JSONObject json = new JSONObject(jsonStr);

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        final int readShowMaxFactor = json.optInt("ad_ourapp_showout_ramdon_factor", 20);

        // Keys guarded by has() are written only when present, so an omitted key keeps its earlier
        // stored value. The fallbacks passed to optInt matter only when the key exists but is not
        // a number.
        if (json.has("ad_all_popup_interval_min")) {
            editor.putFloat("ad_all_popup_interval_min", (float) json.optDouble("ad_all_popup_interval_min"));
        }

        if (json.has("pkg_name")) {
            editor.putString("pkg_name", json.optString("pkg_name"));
        }

        if (json.has("ad_req_max")) {
            editor.putInt("ad_req_max", json.optInt("ad_req_max", 200));
        }

        if (json.has("ad_show_max")) {
            editor.putInt("ad_show_max", json.optInt("ad_show_max", 80));
        }

        if (json.has("ad_click_max")) {
            editor.putInt("ad_click_max", json.optInt("ad_click_max", 20));
        }

        if (json.has("request_ad_at_startup_f")) {
            // Stored as true only when the value reads as the number 1; for example 0 or 2 store
            // false.
            editor.putBoolean("request_ad_at_startup_f", 1 == json.optInt("request_ad_at_startup_f", 1));
        }

        if (json.has("da_show_for_new_user_min_d1")) {
            editor.putFloat("da_show_for_new_user_min_d1", (float) json.optDouble("da_show_for_new_user_min_d1"));
        }

        if (json.has("ad_day_time_frame")) {
            editor.putString("ad_day_time_frame", json.optString("ad_day_time_frame"));
        }

        // Unlike the guarded keys, these values are always rewritten, so a config that omits them
        // resets them to the defaults given here (for example 5.0 and 5).
        final float readThiadAppMin = (float) json.optDouble("openapp_ad_use_third_app_min_d5", 5.0f);
        final int readAdReqi = json.optInt("openapp_ad_req_sec_d5", 5);
        String biddingAppKey = json.optString("bidding_app_key", "");

        if (json.has("ad_all_popup_nigh_interval_min")) {
            editor.putFloat("ad_all_popup_nigh_interval_min", (float) json.optDouble("ad_all_popup_nigh_interval_min"));
        }
        if (json.has("drawer_native_ad_big_small_d11")) {
            editor.putString("drawer_native_ad_big_small_d11", json.optString("drawer_native_ad_big_small_d11", "1:1"));
        }

        final int adOurRecentsShow = json.optInt("ad_our_recents_show", 1);
        final int adReqInterval = json.optInt("each_ad_req_interval_d30s", 30);

        String transferSPkg = json.optString("trans_s_pkgn", "");
        String transferTLink = json.optString("trans_t_link", "");
        String transferMsg = json.optString("trans_msg", "");

        String daMix = json.optString("da_mix", "");

        // A single commit writes every unguarded value together with the guarded edits queued
        // above. da_mix is removed from preferences, and its payload is kept only in the cache
        // file below.
        editor.remove("da_mix")//
                .putFloat("openapp_ad_use_third_app_min_d5", readThiadAppMin)//
                .putInt("openapp_ad_req_sec_d5", readAdReqi)
                .putInt("ad_ourapp_showout_ramdon_factor", readShowMaxFactor)
                .putInt("ad_our_recents_show", adOurRecentsShow)
                .putInt("each_ad_req_interval_d30s", adReqInterval)
                .putString("bidding_app_key", biddingAppKey)
                .putString("trans_s_pkgn", transferSPkg)
                .putString("trans_t_link", transferTLink)
                .putString("trans_msg", transferMsg).commit();

        if (!TextUtils.isEmpty(daMix)) {
            // saves to da_cache/da_mix.json
            File file = context.getExternalCacheDir();
            // Nothing is written when no external cache directory is available, so the payload is
            // dropped in that case.
            if (file != null) {
                String daCacheDirPath = "da_cache";
                file = new File(file, daCacheDirPath);
                file = new File(file, "da_mix.json");
                TextFileWriter.writeText(file, daMix);
            }
        }
        // push消息的
        int confVersion = json.optInt("conf_version");
        String srcPkgName = json.optString("push_source_pkgname", "");
        String oriSrcPkgName = context.getSharedPreferences("push_launcher_pref", Context.MODE_PRIVATE).getString("push_source_pkgname", "");

        String targetLink = json.optString("push_target_link", "");
        String pushVersionName = json.optString("push_title", "");
        String pushMsg = json.optString("push_msg", "");
        String pushImageUrl = json.optString("push_button", "");
        String pushCloseButton = json.optString("push_everyday_onetime", "onetime");
        // Only the exact string "y" yields true, and the default "y" makes a missing key true as
        // well.
        boolean restirctChooseRun = TextUtils.equals("y", json.optString("push_can_close_y_n", "y"));
        String whatsNewStr = json.optString("push_version_name", "");
        editor = context.getSharedPreferences("push_launcher_pref", Context.MODE_PRIVATE).edit();

        // When the stored conf_version differs from the incoming one, push_last_show_time is reset
        // to -1 through PrefsManager; with no stored version the comparison is made against 0.
        if (prefs.getInt("conf_version", 0) != confVersion) {
            PrefsManager.getInstance(context).setLongTracked("push_launcher_pref", -1L, "push_last_show_time");
        }

        // Each push value is stored under the same key it was read from, even where the local
        // variable name suggests another field; for example, push_title is read into
        // pushVersionName and written back as push_title.
        editor.putString("push_source_pkgname", srcPkgName)
                .putString("push_target_link", targetLink)
                .putString("push_version_name", whatsNewStr)
                .putString("push_title", pushVersionName)
                .putString("push_msg", pushMsg)
                .putString("push_button", pushImageUrl)
                .putBoolean("push_can_close_y_n", restirctChooseRun)
                .putString("push_everyday_onetime", pushCloseButton).commit();
    }

    /**
     * Stamps the current time, which shouldShowPopup subtracts from now to enforce the popup
     * interval.
     */
    public static void recordPopupShowTime(Context context) {
        PrefsManager.getInstance(context).setLongTracked("damixgg_pref", System.currentTimeMillis(), "pref_ad_popup_show_time");
    }

    /**
     * Returns true only after the new-user grace period has passed and the time since the last
     * recorded popup reaches the interval for the current hour. All inputs come from preferences
     * fed by applyConfig and recordPopupShowTime.
     */
    public static boolean shouldShowPopup(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref",
                Context.MODE_MULTI_PROCESS);

        // Grace period in minutes: 1 unless a config has stored da_show_for_new_user_min_d1.
        float newUserMin = 1;
        SharedPreferences damixgg = context.getSharedPreferences("damixgg_pref",
                Context.MODE_MULTI_PROCESS);
        if (damixgg.contains("da_show_for_new_user_min_d1")) {
            newUserMin = damixgg.getFloat("da_show_for_new_user_min_d1", 1.0f);
        }

        SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        int currentVersion = defPrefs.getInt("key_default_primary_version", -1);

        // On the first call no version is stored yet, so the package versionCode and the current
        // time are saved. The versionCode is cached in the static field and is 0 if the lookup
        // fails. That saved time starts the new-user grace period and is not rewritten on later
        // calls.
        if (currentVersion == -1) {
            if (cachedVersionCode <= 0) {
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                            PackageManager.GET_ACTIVITIES);

                    if (packageInfo != null) cachedVersionCode = packageInfo.versionCode;
                } catch (Throwable ignored) {
                }
            }
            currentVersion = cachedVersionCode;
            defPrefs.edit()//
                    .putInt("key_default_primary_version", currentVersion)//
                    .putLong("key_current_version_install_time", System.currentTimeMillis())//
                    .commit();
        }

        long currentVersionInstallTime = PreferenceManager.getDefaultSharedPreferences(context).getLong(
                "key_current_version_install_time", -1);

        long diffMillis = System.currentTimeMillis() - currentVersionInstallTime;
        // With the default of 1 minute this is 60000 ms, and until that much time has passed since
        // the saved install time the method returns false.
        float newUserMintue = newUserMin * 60 * 1000;
        if (diffMillis > newUserMintue) {
            long currentTime = System.currentTimeMillis();

            final Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);

            String timeFrame = prefs.getString("ad_day_time_frame", "9-18");

            int start = 9, end = 18;
            // The frame has the form "start-end" in hours. A part that is missing (as with a
            // string lacking "-") or fails to parse keeps its default, while a start parsed before
            // the failure is kept.
            String[] frames = timeFrame.split("-");
            try {
                start = Integer.parseInt(frames[0]);
                end = Integer.parseInt(frames[1]);
            } catch (Exception e) {
            }

            float ad_all_popup_interval_min = 1f;

            try {
                // The hour is shifted by one before the inclusive comparison. With "9-18", times
                // from 8:00 through 17:59 use the day interval and 18:00 onward uses the night
                // one.
                hour = hour + 1;
                if (hour >= start && hour <= end) {
                    ad_all_popup_interval_min = prefs.getFloat("ad_all_popup_interval_min", 1f);
                } else {
                    ad_all_popup_interval_min = 0.2f;
                    ad_all_popup_interval_min = prefs.getFloat("ad_all_popup_nigh_interval_min", 0.2f);
                }
            } catch (Exception e) {
            }

            // Interval in milliseconds; for example 1 minute gives 60000 and the night default of
            // 0.2 gives 12000.
            float showInPopupDuration = ad_all_popup_interval_min * 60 * 1000;

            // With no recorded show time, the stored -1 makes diff exceed any interval, so the
            // first popup is allowed. For a 60000 ms interval and a popup shown 30000 ms ago, the
            // result is false.
            long lastShowTime = prefs.getLong("pref_ad_popup_show_time", -1);
            long diff = currentTime - lastShowTime;
            boolean intervalFit = diff < showInPopupDuration;
            return !intervalFit;
        } else {
            return false;
        }
    }
}
