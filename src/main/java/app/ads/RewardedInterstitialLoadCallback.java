/*
 * Receives rewarded-interstitial load results for an AdMobBean. On success the ad is stored in
 * rewardedInterstitialAd, the bean's fullScreenCallback is attached and notifyLoaded is called. On
 * failure loadState becomes "fail" and the daily unfilled-request counter is bumped.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.svg.LauncherUtils2;

import java.util.HashMap;

import adlog.AdLog;

public final class RewardedInterstitialLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdMobBean bean;

    public RewardedInterstitialLoadCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // A failure leaves any earlier rewardedInterstitialAd reference as it was.
        this.bean.loadState = "fail";
        loadAdError.getMessage();
        LauncherUtils2.logAdError(loadAdError.getCause());
        loadAdError.getCode();
        this.bean.toString();
        HashMap hashMap = AdLog.records;
        AdManager.incrementCounter(AdManager.application, "daily_req_ad_no_filled");
    }

    @Override
    public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        super.onAdLoaded(rewardedInterstitialAd);
        AdMobBean adMobBean = this.bean;
        adMobBean.rewardedInterstitialAd = rewardedInterstitialAd;
        // The callback is attached before notifyLoaded, so the ad is already wired to the bean
        // when it is reported as ready.
        rewardedInterstitialAd.setFullScreenContentCallback(adMobBean.fullScreenCallback);
        adMobBean.notifyLoaded();
    }
}
