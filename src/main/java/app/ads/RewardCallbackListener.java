/*
 * Forwards the SDK's reward-earned event to the RewardCallback given at construction, ignoring the
 * RewardItem details.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import reward.RewardCallback;

public final class RewardCallbackListener implements OnUserEarnedRewardListener {
    public final RewardCallback callback;

    public RewardCallbackListener(AdMobBean adMobBean, RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardCallback rewardCallback = this.callback;
        // With a null callback the reward event is dropped.
        if (rewardCallback != null) {
            rewardCallback.onAdReward();
        }
    }
}
