/*
 * Stores rewarded-ad load results in the bean. On success the ad is kept, loadState becomes "suc"
 * and the bean's rewardedCallback is attached; on failure rewardedAd is nulled and loadState
 * becomes "fail". Neither path calls notifyLoaded or bumps a counter.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final AdMobBean bean;

    public RewardedLoadCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getMessage();
        AdMobBean adMobBean = this.bean;
        // Clearing rewardedAd on failure means no earlier ad remains after a failed load.
        adMobBean.rewardedAd = null;
        adMobBean.loadState = "fail";
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        AdMobBean adMobBean = this.bean;
        adMobBean.rewardedAd = rewardedAd;
        adMobBean.loadState = "suc";
        rewardedAd.setFullScreenContentCallback(adMobBean.rewardedCallback);
    }
}
