/*
 * Keeps one AdMob slot's load state and loaded ads, and picks the SDK's load and show calls by
 * adType. requestAd throttles and gates a request, then loadAd starts the load, sets loadState to
 * "loading" and stamps requestTime. The load callbacks created here are handed this bean. isReady,
 * getLoadedAd and showAd read the ad field that matches adType, so a slot is ready once that field
 * is non-null. When fallback is set, requestAd, isReady, getLoadedAd and showAd all pass the call
 * to it.
 */
package com.da.config;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.ArrayDeque;
import java.util.Deque;

import ads.config.AdConfig;
import app.ads.AdFullScreenCallback;
import app.ads.AdListener2;
import app.ads.AdManager;
import app.ads.AdMobFullScreenCallback;
import app.ads.AdMobInitListener;
import app.ads.AltAppOpenLoadCallback;
import app.ads.AltFullScreenCallback;
import app.ads.AppOpenLoadCallback;
import app.ads.BaseAd;
import app.ads.InterstitialLoadCallback;
import app.ads.RewardEarnedListener;
import app.ads.RewardedInterstitialLoadCallback;
import app.ads.RewardedLoadCallback;

/**
 * One AdMob slot (adType interstitial, reward_interstitial, reward or app_open; placementId is the
 * unit id, label the backup unit of an app-open slot). Loads go through the mobile ads SDK and
 * report to the load callbacks, which store the loaded ad here.
 */
public class AdMobBean extends BaseAd {
    /**
     * Shared by every slot: when false, init and loadAd return at once, so nothing is started or
     * loaded.
     */
    public static boolean sdkEnabled = true;
    public static boolean interstitialShowing;

    public String unitId;
    /** The listener of a rewarded ad's show (see fullScreenContentCallback). */
    public AdListener2 adListener;
    public String loadStatus = "none";
    /**
     * State of the backup app-open load; only loadAd's app_open branch sets it to "loading".
     */
    public String altLoadState = "none";
    /**
     * Stamped at each load start, together with logRequestTime set to true; -1 until the first
     * load.
     */
    public long requestTime = -1L;
    public long altRequestTime = -1L;
    public long altLoadedAt = -1L;
    public long loadTime = -1L;
    public boolean logRequestTime;
    public boolean logAltRequestTime;

    public InterstitialAd interstitialAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardedAd rewardedAd;
    public AppOpenAd appOpenAd;
    /**
     * Backup app-open ad loaded from label; getLoadedAd and showAd use it only while appOpenAd is
     * null.
     */
    public AppOpenAd altAppOpenAd;
    public final Deque<NativeAd> nativeAds = new ArrayDeque<>();

    /**
     * Attached to the primary app-open ad in showAd, just before it is shown.
     */
    public final FullScreenContentCallback fullScreenCallback = new AdFullScreenCallback(this);
    public final FullScreenContentCallback fullScreenContentCallback = new AdMobFullScreenCallback(this);
    public final FullScreenContentCallback rewardedCallback = new AdFullScreenCallback(this);
    /**
     * Attached to the backup app-open ad in showAd, so its show events come through a separate
     * callback from the primary's.
     */
    public final FullScreenContentCallback altFullScreenCallback = new AltFullScreenCallback(this);

    public AdMobBean() {
        // Tags the slot with its network in BaseAd's source field.
        source = "admob";
    }

    /** Starts the SDK once and loads this slot. */
    public void init(Context context) {
        // A disabled SDK or a null context skips both the SDK start and the load.
        if (!sdkEnabled || context == null) {
            return;
        }
        MobileAds.initialize(context.getApplicationContext(), new AdMobInitListener());
        loadAd();
    }

    /** Called by each load callback on success; counts the fill. */
    public void notifyLoaded() {
        markFilled();
    }

    /** Loads this slot's ad unless one is loading or loaded. */
    public void loadAd() {
        // Loads use the application held by AdManager, not a caller's context; if it is null, the
        // load is skipped.
        Context context = AdManager.application;
        // Keeps at most one request per slot: a call while loading, or while an ad (or a ready
        // fallback) is held, returns without loading.
        if (!sdkEnabled || context == null || TextUtils.equals(loadState, "loading") || isReady()) {
            return;
        }
        // unitId is re-read from placementId at each load, so a changed placementId takes effect
        // on the next load.
        unitId = placementId;
        AdRequest request = new AdRequest.Builder().build();
        loadState = "loading";
        requestTime = System.currentTimeMillis();
        logRequestTime = true;
        switch (adType) {
            case "interstitial":
                InterstitialAd.load(context, unitId, request, new InterstitialLoadCallback(this));
                break;
            case "reward_interstitial":
                RewardedInterstitialAd.load(context, unitId, request, new RewardedInterstitialLoadCallback(this));
                break;
            case "reward":
                RewardedAd.load(context, unitId, request, new RewardedLoadCallback(this));
                break;
            case "app_open":
                AppOpenAd.load(context, unitId, request, new AppOpenLoadCallback(this));
                // The backup unit in label is requested with the primary only when label is
                // non-empty and no backup ad is held, so a held backup is kept and both ads can be
                // held at once.
                if (!TextUtils.isEmpty(label) && altAppOpenAd == null) {
                    altLoadState = "loading";
                    altRequestTime = System.currentTimeMillis();
                    logAltRequestTime = true;
                    AppOpenAd.load(context, label, request, new AltAppOpenLoadCallback(this));
                }
                break;
            default:
                // An unknown adType starts no load, so the state goes back to "none" and the slot
                // does not stay in "loading".
                loadState = "none";
        }
    }

    @Override
    public void requestAd(Context context) {
        // With a fallback set, the request goes only to it, and this slot's throttle and load are
        // skipped.
        if (fallback != null) {
            fallback.requestAd(context);
            return;
        }
        // The interval is in seconds, hence the *1000. For example, with an interval of 30 and a
        // last attempt 12 000 ms ago, 12 000 < 30 000, so the request is dropped. It is also
        // dropped when AdManager cannot init or packageMatched is false.
        if (System.currentTimeMillis() - lastAttemptTime < AdConfig.getRequestInterval(context) * 1000L
                || !AdManager.ensureInit(context) || !AdManager.packageMatched) {
            return;
        }
        super.requestAd(context);
        // The stamp is set only after the checks pass, so a dropped request does not push back the
        // next allowed attempt.
        lastAttemptTime = System.currentTimeMillis();
        loadAd();
    }

    @Override
    public void prefetchAd(Context context) {
        // Prefetching is a plain request, so it shares the same throttle and gates.
        requestAd(context);
    }

    @Override
    public boolean isReady() {
        if (fallback != null) {
            return fallback.isReady();
        }
        // Ready means the field for adType is non-null; an unknown adType is never ready.
        return getLoadedAd() != null;
    }

    @Override
    public Object getLoadedAd() {
        if (fallback != null) {
            return fallback.getLoadedAd();
        }
        switch (adType) {
            case "interstitial":
                return interstitialAd;
            case "reward_interstitial":
                return rewardedInterstitialAd;
            case "reward":
                return rewardedAd;
            case "app_open":
                // The primary app-open ad wins; the backup is returned only while no primary is
                // held.
                return appOpenAd != null ? appOpenAd : altAppOpenAd;
            default:
                return null;
        }
    }

    @Override
    public boolean showAd(Activity activity, AdListener2 listener) {
        // isReady already defers to the fallback, so a fallback is shown only when it is ready
        // itself.
        if (!isReady()) {
            return false;
        }
        if (fallback != null) {
            return fallback.showAd(activity, listener);
        }
        // The listener is stored before any show call starts.
        setAdListener(listener);
        switch (adType) {
            case "interstitial":
                interstitialAd.show(activity);
                return true;
            case "reward_interstitial":
                // The reward is reported through a RewardEarnedListener bound to this slot.
                rewardedInterstitialAd.show(activity, new RewardEarnedListener(this));
                return true;
            case "reward":
                rewardedAd.show(activity, new RewardEarnedListener(this));
                return true;
            default:
                // Only app_open reaches here, because isReady is false for unknown types. Since
                // isReady passed, at least one of appOpenAd and altAppOpenAd is non-null, and the
                // primary is shown first.
                if (appOpenAd != null) {
                    appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                    appOpenAd.show(activity);
                } else {
                    altAppOpenAd.setFullScreenContentCallback(altFullScreenCallback);
                    altAppOpenAd.show(activity);
                }
                return true;
        }
    }
}
