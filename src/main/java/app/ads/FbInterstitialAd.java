/*
 * Loads and serves Audience Network interstitials for one placement, acting as its own load and
 * display listener. requestAd and prefetchAd both start a load only after several checks pass: the
 * Facebook app is installed, a stored package name matches this app, the request interval has
 * elapsed, the daily counters kept by AdManager are not all over their limits, and AdManager is
 * initialized. When a fallback ad is set, requestAd, isReady and getLoadedAd defer to it. Ad
 * callbacks move loadState and the daily counters, and a dismissal clears the ad and posts a
 * follow-up task two seconds later.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdsManager;

import java.util.HashMap;

import ads.config.AdConfig;
import app.firework.MultiTaskRunnable;
import app.util3.CommonUtils;
import app.util6.AppUtils;
import adlog.AdLog;

public final class FbInterstitialAd extends BaseAd implements InterstitialAdListener, NativeAdsManager.Listener {
    /**
     * Shared by all instances: -1 means not yet checked, 1 means installed, 0 means not installed
     * or the lookup failed.
     */
    public static int facebookState = -1;
    public InterstitialAd interstitialAd;

    /**
     * The package lookup runs once per process, and later calls read the cached facebookState. A
     * missing package makes getPackageInfo throw, which the catch block turns into 0.
     */
    public static boolean isFacebookInstalled(Context context) {
        if (facebookState == -1) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                if (packageManager.getPackageInfo("com.facebook.katana", 0) != null) {
                    facebookState = 1;
                } else {
                    facebookState = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                facebookState = 0;
            }
        }
        if (facebookState == 0) {
            HashMap<?, ?> logEntries = AdLog.records;
            return false;
        }
        return true;

    }

    /**
     * Starts the SDK only if it is not already initialized. The result goes to FbInitListener.
     */
    public static void initSdk(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            final AudienceNetworkAds.InitSettingsBuilder initSettings = AudienceNetworkAds.buildInitSettings(context);
            initSettings.withInitListener(new FbInitListener());
            initSettings.initialize();
        }
    }

    @Override
    public final void requestAd(Context context) {
        if (!isFacebookInstalled(context)) {
            HashMap<?, ?> logEntries = AdLog.records;
            return;
        }
        // Only request ads when the stored package name matches this app
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", 0);
        String savedPackage = prefs.contains("pkg_name") ? prefs.getString("pkg_name", "") : "";
        if (TextUtils.equals(savedPackage, context.getPackageName())) {
            int click_ad = AdManager.getCounter(context, "daily_click_ad");
            int show_ad = AdManager.getCounter(context, "daily_show_ad");
            int filled = AdManager.getCounter(context, "daily_req_ad_filled");
            int no_filled = AdManager.getCounter(context, "daily_req_ad_no_filled");
            // Stop once every daily limit has been passed
            if (filled + no_filled > AdManager.adRequestMax && show_ad > AdManager.adShowMax && click_ad > AdManager.adClickMax) {
                return;
            }
            // lastAttemptTime starts at -1 and is reset to -1 after an impression, so the first
            // check after either of those passes. With an interval of 30, a call made 10 seconds
            // after a load attempt returns early.
            long interval = AdConfig.getRequestInterval(context);
            // The interval is in seconds and is multiplied by 1000 here, as in prefetchAd.
            if (System.currentTimeMillis() - lastAttemptTime < interval * 1000L) {
                return;
            }
            if (!AdManager.ensureInit(context)) {
                return;
            }
            if (!AdManager.packageMatched) {
                return;
            }
            // With a fallback set, this instance never loads an ad of its own; the whole request
            // goes to the fallback.
            if (fallback != null) {
                fallback.requestAd(context);
                return;
            }
            // The base requestAd only builds the description string and reads the log map. It
            // changes no state.
            super.requestAd(context);
            if (TextUtils.equals(adType, "interstitial")) {
                // The empty branches fall through to build a new ad in four cases: no ad yet, a
                // failed load, an idle state, or a loaded ad older than an hour. A load in
                // progress, or a loaded ad that is still fresh, returns here instead.
                if (interstitialAd == null) {

                } else if (TextUtils.equals(loadState, "fail")) {

                } else if (TextUtils.equals(loadState, "none")) {

                } else if (TextUtils.equals(loadState, "suc") && isStale()) {

                } else {
                    return;
                }
                // Each load builds a new InterstitialAd with this object as its listener, so
                // results arrive in the callbacks below.
                InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
                this.interstitialAd = interstitialAd;
                InterstitialAd.InterstitialLoadAdConfig build = interstitialAd.buildLoadAdConfig().withAdListener(this).build();
                interstitialAd.loadAd(build);
                // While the state is "loading", later calls stop at the state check until a
                // callback changes it.
                loadState = "loading";
                lastAttemptTime = System.currentTimeMillis();
                return;
            }
            return;
        }
    }


    /**
     * Unlike requestAd, this logs two analytics parameters first. It also checks the interval
     * before the daily limits, and it returns instead of delegating when a fallback is set.
     */
    @Override
    public final void prefetchAd(Context context) {
        if (context == null) {
            return;
        }
        boolean hasFb = isFacebookInstalled(context);
        boolean hasConn = CommonUtils.isListenerRegistryIdle();
        final String fbParam;
        if (hasFb) {
            fbParam = "hasfb";
        } else {
            HashMap<?, ?> logEntries = AdLog.records;
            fbParam = "nofb";
        }
        // Both events are logged before the early returns, so every call with a non-null context
        // is recorded.
        AppUtils.logEventWithType(context, "newad_fb_request_fb_para", fbParam);
        AppUtils.logEventWithType(context, "newad_fb_request_conn_para", hasConn ? "hasconn" : "noconn");
        if (!hasFb) {
            return;
        }
        if (!hasConn) {
            return;
        }
        // Only request ads when the stored package name matches this app
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", 0);
        String savedPackage = prefs.contains("pkg_name") ? prefs.getString("pkg_name", "") : "";
        if (TextUtils.equals(savedPackage, context.getPackageName())) {
            long interval = AdConfig.getRequestInterval(context);
            if (System.currentTimeMillis() - lastAttemptTime < interval * 1000L) {
                return;
            }
            if (fallback != null) {
                return;
            }
            int click_ad = AdManager.getCounter(context, "daily_click_ad");
            int show_ad = AdManager.getCounter(context, "daily_show_ad");
            int filled = AdManager.getCounter(context, "daily_req_ad_filled");
            int no_filled = AdManager.getCounter(context, "daily_req_ad_no_filled");
            // Stop once every daily limit has been passed
            if (filled + no_filled > AdManager.adRequestMax && show_ad > AdManager.adShowMax && click_ad > AdManager.adClickMax) {
                return;
            }
            if (!AdManager.ensureInit(context)) {
                return;
            }
            if (!AdManager.packageMatched) {
                return;
            }
            toString();
            HashMap<?, ?> logEntries = AdLog.records;
            if (TextUtils.equals(adType, "interstitial")) {
                // Stricter than requestAd: a loaded ad is never replaced here, even when stale.
                // Only a missing ad, a failed load or an idle state starts a new load.
                if (interstitialAd == null) {

                } else if (TextUtils.equals(loadState, "fail")) {

                } else if (!TextUtils.equals(loadState, "none")) {
                    return;
                }
                InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
                this.interstitialAd = interstitialAd;
                InterstitialAd.InterstitialLoadAdConfig build = interstitialAd.buildLoadAdConfig().withAdListener(this).build();
                interstitialAd.loadAd(build);
                lastAttemptTime = System.currentTimeMillis();
                loadState = "loading";
                return;
            }
            return;
        }
    }

    @Override
    public final boolean isReady() {
        // When a fallback is set, it alone decides readiness, and this instance's own ad is
        // ignored.
        if (fallback != null) {
            return fallback.isReady();
        }
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
        if (adType.equals("interstitial")) {
            return interstitialAd != null && interstitialAd.isAdLoaded();
        }
        return false;
    }

    @Override
    public final Object getLoadedAd() {
        if (fallback != null) {
            return fallback.getLoadedAd();
        }
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
        if (adType.equals("interstitial")) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                return interstitialAd;
            }
            return null;
        }
        return null;
    }

    /**
     * Each click raises the daily click counter that the load checks compare with adClickMax.
     */
    @Override
    public final void onAdClicked(Ad ad) {
        AdManager.incrementCounter(AdManager.application, "daily_click_ad");
    }

    @Override
    public final void onAdError(AdError error) {
        error.getErrorMessage();
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        loadState = "fail";
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        if (interstitialAd != null) {
            interstitialAd = null;
            loadState = "fail";
            error.getErrorCode();
            error.getErrorMessage();
            toString();
            HashMap<?, ?> logEntries = AdLog.records;
        }

    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            loadState = "none";
        }
        if (listener != null) {
            listener.onAdClosed();
        }
        // getInstance is called before mainHandler is read. A MultiTaskRunnable in mode 5 for this
        // ad is then posted to run 2000 ms later.
        AdManager.getInstance(AdManager.application);
        AdManager.mainHandler.postDelayed(new MultiTaskRunnable(this, 5), 2000L);
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        lastAttemptTime = -1L;
        AdManager.incrementCounter(AdManager.application, "daily_show_ad");
    }
}
