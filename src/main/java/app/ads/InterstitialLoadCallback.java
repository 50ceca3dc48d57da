/*
 * Receives interstitial load results for an AdMobBean. On success the ad is stored and wired to
 * the bean's fullScreenCallback, then notifyLoaded is called. On failure loadState becomes "fail"
 * and the daily unfilled-request counter is bumped.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.svg.LauncherUtils2;

import java.util.HashMap;

import adlog.AdLog;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobBean bean;

    public InterstitialLoadCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.bean.loadState = "fail";
        loadAdError.getDomain();
        loadAdError.getMessage();
        LauncherUtils2.logAdError(loadAdError.getCause());
        loadAdError.getCode();
        this.bean.toString();
        HashMap hashMap = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdMobBean adMobBean = this.bean;
        adMobBean.interstitialAd = interstitialAd;
        // The callback is attached before notifyLoaded, so the ad is already wired to the bean
        // when it is reported as loaded; without it, show and dismiss events would not reach the
        // bean.
        interstitialAd.setFullScreenContentCallback(adMobBean.fullScreenCallback);
        adMobBean.notifyLoaded();
    }
}
