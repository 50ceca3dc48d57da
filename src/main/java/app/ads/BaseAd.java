/*
 * Base for one ad placement. It holds the placement's descriptive fields, its load state and its
 * timestamps, and passes listener updates down to an optional fallback ad. Load callbacks go
 * through markFilled, which stamps the load time that isStale later compares against one hour.
 * Subclasses supply readiness, the loaded ad object and prefetching.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;

import java.util.HashMap;

import adlog.AdLog;

public abstract class BaseAd {
    public String label;
    public String source = "fb";
    public String place = "Boost";
    public String adType = "interstitial";
    public String placementId;
    public AdListener2 listener;
    public String loadState = "none";
    public long lastAttemptTime = -1;
    public long lastEventTime = -1;
    public long loadedTime = -1;
    public BaseAd fallback;

    public abstract boolean isReady();

    public boolean showAd(Activity activity, AdListener2 listener) {
        return false;
    }

    public abstract Object getLoadedAd();

    public void requestAd(Context context) {
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
    }


    /**
     * Raises the shared daily filled counter, sets the state to "suc" and records loadedTime for
     * isStale to read.
     */
    public final void markFilled() {
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
        loadState = "suc";
        toString();
        HashMap<?, ?> logEntries = AdLog.records;
        loadedTime = System.currentTimeMillis();
        if (TextUtils.equals(place, "setting") || TextUtils.equals(place, "edit_mode")) {
            System.currentTimeMillis();
        }
    }

    public abstract void prefetchAd(Context context);

    public void onAdLoaded(Ad ad) {
        markFilled();
    }

    public void onAdsLoaded() {
        markFilled();
    }

    /**
     * The listener is passed down the fallback chain first, so whichever ad actually serves can
     * report to it.
     */
    public final void setAdListener(AdListener2 listener) {
        if (fallback != null) {
            fallback.setAdListener(listener);
        }
        this.listener = listener;
    }


    @Override
    public final String toString() {
        return " place:" + place + " source:" + source + " Type:" + adType + " pid:" + placementId;
    }


    public void setAdType(String adType) {
        this.adType = adType;
    }


    /**
     * A loadedTime of -1 means nothing has loaded, so the ad counts as stale. An ad loaded 61
     * minutes ago gives 3,660,000 ms, which exceeds 3,600,000, so it is stale.
     */
    public final boolean isStale() {

        if (loadedTime < 0) {
            return true;
        }
        return System.currentTimeMillis() - loadedTime > 1000 * 60 * 60;
    }

}
