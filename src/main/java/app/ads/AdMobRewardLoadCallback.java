/*
 * Records the result of a rewarded ad load on the AdMobBean. On failure it clears rewardedAd and
 * sets loadStatus to "fail". On success it stores the ad, sets "suc" and attaches the bean's
 * full-screen callback so show and dismiss events reach it.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdMobRewardLoadCallback extends RewardedAdLoadCallback {
    public final AdMobBean bean;

    public AdMobRewardLoadCallback(AdMobBean bean) {
        super();
        this.bean = bean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        bean.rewardedAd = null;
        bean.loadStatus = "fail";
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        bean.rewardedAd = rewardedAd;
        bean.loadStatus = "suc";
        rewardedAd.setFullScreenContentCallback(bean.fullScreenContentCallback);
    }
}
