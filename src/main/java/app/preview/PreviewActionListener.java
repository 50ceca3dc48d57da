/*
 * Ad callback for the preview screen, with its behaviour chosen by an integer type fixed at
 * construction. onAdReward records the reward on the activity, and onAdClosed later reads that
 * flag. The reward callback must therefore arrive before the close for the activity to move on.
 */
package app.preview;

import com.liveeffectlib.preview.PreviewActivity;

import app.reward.ActionCallback;

/**
 * Both type values grant rewardEarned on reward; only nonzero types continue after the ad closes.
 */
public final class PreviewActionListener implements ActionCallback {
    public final int type;
    public final PreviewActivity activity;

    public PreviewActionListener(PreviewActivity previewActivity, int type) {
        this.type = type;
        this.activity = previewActivity;
    }

    @Override
    public final void onAdClosed() {
        switch (this.type) {
            case 0:
                // Type 0 does nothing on close, even when the reward was earned.
                break;
            default: {
                PreviewActivity previewActivity = this.activity;
                // Closing the ad without a reward leaves the activity where it is.
                if (previewActivity.rewardEarned) {
                    previewActivity.proceedAfterReward();
                }
                break;
            }
        }
    }

    @Override
    public final void onAdReward() {
        switch (this.type) {
            case 0:
                this.activity.rewardEarned = true;
                break;
            default:
                this.activity.rewardEarned = true;
                break;
        }
    }
}
