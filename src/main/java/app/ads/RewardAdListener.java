package app.ads;

import reward.RewardCallback;

/** Listens to a rewarded ad: shown, closed and reward earned; each defaults to nothing. */
public interface RewardAdListener extends AdListener2, RewardCallback {
    @Override
    default void onAdShow() {
    }

    @Override
    default void onAdClosed() {
    }

    @Override
    default void onAdReward() {
    }
}
