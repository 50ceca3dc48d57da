/*
 * Handles load results for a second app-open ad slot, kept in the alt* fields of an AdMobBean
 * apart from the primary appOpenAd. On success the ad is stored, altLoadState becomes "suc",
 * altLoadedAt is stamped and notifyLoaded is called; on failure altLoadState becomes "fail". Both
 * paths bump a daily fill counter. When logAltRequestTime is set, the request duration is logged
 * once per request, with -1 standing for a failure.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.svg.LauncherUtils2;
import app.util6.AppUtils;

import java.util.HashMap;

import adlog.AdLog;

public final class AltAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public AltAppOpenLoadCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.bean.altLoadState = "fail";
        loadAdError.getMessage();
        LauncherUtils2.logAdError(loadAdError.getCause());
        loadAdError.getCode();
        HashMap hashMap = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        AdMobBean adMobBean = this.bean;
        // Nothing is logged unless a start time was recorded (altRequestTime > 0) and logging is
        // still armed; clearing the flag afterwards stops a second log for the same request.
        if (adMobBean.altRequestTime <= 0 || !adMobBean.logAltRequestTime) {
            return;
        }
        AppUtils.logEventWithType(AdManager.application, "openapp_ad_req_time", "-1");
        this.bean.logAltRequestTime = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        AdMobBean adMobBean = this.bean;
        adMobBean.altAppOpenAd = appOpenAd;
        adMobBean.altLoadState = "suc";
        long currentTimeMillis = System.currentTimeMillis();
        // altLoadedAt records when this ad became available.
        this.bean.altLoadedAt = currentTimeMillis;
        HashMap hashMap = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_filled");
        long currentTimeMillis2 = System.currentTimeMillis();
        long startTime = this.bean.altRequestTime;
        if (startTime > 0) {
            // Example: a start 2300 ms ago gives elapsed 2300, which is 2 whole seconds plus 1 for
            // the 300 ms remainder, so 3 is logged.
            long elapsed = currentTimeMillis2 - startTime;
            boolean logTime = adMobBean.logAltRequestTime;
            // Request time in whole seconds, rounded up
            int seconds = (int) ((elapsed / 1000) + (elapsed % 1000 > 0 ? 1 : 0));
            if (logTime) {
                AppUtils.logEventWithType(AdManager.application, "openapp_ad_req_time", "" + seconds);
                // Resetting the start time to -1 and disarming the flag means only the first load
                // after a request is timed.
                this.bean.altRequestTime = -1L;
                this.bean.logAltRequestTime = false;
            }
        }
        // notifyLoaded runs last, after the ad, state and timestamp are stored.
        this.bean.notifyLoaded();
    }
}
