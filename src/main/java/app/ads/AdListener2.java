/*
 * Callbacks an ad uses to report that it was shown, closed or rewarded.
 */
package app.ads;

public interface AdListener2 {
    void onAdShow();

    void onAdClosed();

    void onAdReward();
}
