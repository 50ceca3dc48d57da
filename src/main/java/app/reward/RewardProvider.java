package app.reward;

import android.app.Activity;

/** An application that can show a rewarded-ad dialog before an action (AppUtils.showRewardOrPrime). */
public interface RewardProvider {
    boolean showRewardDialog(Activity activity, ActionCallback callback);
}
