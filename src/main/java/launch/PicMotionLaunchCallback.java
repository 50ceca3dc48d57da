package launch;

import android.app.Activity;
import android.content.Intent;

import com.liveeffectlib.cyvoto.CyvoToActivity;

import app.reward.ActionCallback;

/**
 * Opens the photo-animation (pic motion) editor once the rewarded ad shown before it has paid
 * out; closing the ad without the reward opens nothing.
 */
public final class PicMotionLaunchCallback implements ActionCallback {
    /** launched[0]: the reward came, so the editor may open. */
    public final boolean[] launched;
    public final Activity activity;
    /** Whether the calling screen closes once the editor is open. */
    public final boolean finishCaller;

    public PicMotionLaunchCallback(boolean[] launched, Activity activity, boolean finishCaller) {
        this.launched = launched;
        this.activity = activity;
        this.finishCaller = finishCaller;
    }

    @Override
    public void onAdReward() {
        launched[0] = true;
    }

    @Override
    public void onAdClosed() {
        if (launched[0]) {
            activity.startActivity(new Intent(activity, CyvoToActivity.class));
            if (finishCaller) activity.finish();
        }
    }
}
