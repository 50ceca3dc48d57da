/*
 * Stores load results for the primary app-open ad in an AdMobBean. A loaded ad goes into appOpenAd
 * and notifyLoaded is called. A failure sets loadState to "fail" and counts an unfilled request.
 * When requestTime holds a start stamp and logRequestTime is armed, the request duration in
 * seconds is logged once as openapp_ad_req_time, or -1 on failure.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.svg.LauncherUtils2;
import app.util6.AppUtils;

import java.util.HashMap;

import adlog.AdLog;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdMobBean bean;

    public AppOpenLoadCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.bean.loadState = "fail";
        loadAdError.getMessage();
        LauncherUtils2.logAdError(loadAdError.getCause());
        loadAdError.getCode();
        HashMap hashMap = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
        AdMobBean adMobBean = this.bean;
        // Only a timed request with logging still armed is reported; the flag is then cleared so
        // that one request logs one event.
        if (adMobBean.requestTime <= 0 || !adMobBean.logRequestTime) {
            return;
        }
        AppUtils.logEventWithType(AdManager.application, "openapp_ad_req_time", "-1");
        this.bean.logRequestTime = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        super.onAdLoaded(appOpenAd);
        AdMobBean adMobBean = this.bean;
        adMobBean.appOpenAd = appOpenAd;
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = adMobBean.requestTime;
        // Example: an elapsed time of 4000 ms gives 4 with no remainder, so 4 is logged, while
        // 4001 ms gives 5.
        if (startTime > 0 && adMobBean.logRequestTime) {
            long elapsed = currentTimeMillis - startTime;
            // Request time in whole seconds, rounded up
            int seconds = (int) (elapsed / 1000);
            if (elapsed % 1000 > 0) {
                seconds++;
            }
            AppUtils.logEventWithType(AdManager.application, "openapp_ad_req_time", "" + seconds);
            this.bean.requestTime = -1L;
            this.bean.logRequestTime = false;
        }
        this.bean.notifyLoaded();
    }
}
