package callback;

import android.app.Activity;
import android.content.Intent;

import com.liveeffectlib.edit.EditActivity;

import app.reward.ActionCallback;

/**
 * Opens the effect editor once the rewarded ad shown before it has paid out; closing the ad
 * without the reward opens nothing. Kind 0 is the editor (the only kind the list starts).
 */
public final class ActivityLaunchCallback implements ActionCallback {
    public final int kind;
    /** launched[0]: the reward came, so the editor may open. */
    public final boolean[] launched;
    public final Activity activity;

    public ActivityLaunchCallback(int kind, boolean[] launched, Activity activity) {
        this.kind = kind;
        this.launched = launched;
        this.activity = activity;
    }

    @Override
    public void onAdReward() {
        launched[0] = true;
    }

    @Override
    public void onAdClosed() {
        if (launched[0]) {
            activity.startActivity(new Intent(activity, EditActivity.class));
        }
    }
}
