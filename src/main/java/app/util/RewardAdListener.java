package app.util;

/** Base of the store's reward-ad callbacks, which override the events they act on. */
public abstract class RewardAdListener implements app.ads.RewardAdListener {
}
