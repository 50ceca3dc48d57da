/*
 * Forwards the reward-earned event to whatever listener the bean holds at that moment, reading
 * bean.listener on each call.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdMobBean bean;

    public RewardEarnedListener(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdListener2 adListener2 = this.bean.listener;
        // If the listener has already been detached, no reward is delivered.
        if (adListener2 != null) {
            adListener2.onAdReward();
        }
    }
}
