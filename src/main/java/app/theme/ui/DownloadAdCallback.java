/*
 * Reward-ad callback made by ThemeDownloadAdClickListener: it closes that listener's dialog if it
 * is showing when the ad appears, and calls startDownload on its activity once the reward is
 * earned.
 */
package app.theme.ui;

import app.util.RewardAdListener;

public final class DownloadAdCallback extends RewardAdListener {

    public final ThemeDownloadAdClickListener owner;

    public DownloadAdCallback(ThemeDownloadAdClickListener adClickListener) {
        this.owner = adClickListener;
    }

    @Override
    public void onAdShow() {
        if (owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
    }

    @Override
    public void onAdReward() {
        owner.activity.startDownload();
    }
}
