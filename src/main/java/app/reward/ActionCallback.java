package app.reward;

/** Hears how a rewarded ad shown before an action ended: rewarded, then closed. */
public interface ActionCallback {
    void onAdReward();

    void onAdClosed();
}
