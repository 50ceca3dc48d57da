/*
 * Reward-ad callback that closes the prompt dialog held by its listener once the ad appears and,
 * when the reward is earned, records that on the listener's activity. ThemeDownloadClickListener
 * builds it with type 0 and passes it to AdManager.showRewardInterstitial. The listener is kept as
 * a plain View.OnClickListener and cast back to its concrete class inside each callback.
 */
package app.theme.ui;

import android.view.View;

import tasks.ClockTickRunnable;
import app.util.RewardAdListener;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperSetActivity;
import ui.RewardClickListener;

/**
 * Reward ad callback. type 0 expects a ThemeDownloadClickListener and any other type a
 * RewardClickListener (the wallpaper set screen), matching the casts below.
 */
public final class AdCallback extends RewardAdListener {

    public final int type;
    public final View.OnClickListener listener;

    public AdCallback(int type, View.OnClickListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        // The dialog is dismissed only while it is showing, so a prompt the user already closed is
        // left alone.
        switch (type) {
            case 0: {
                ThemeDownloadClickListener downLoadLostener = (ThemeDownloadClickListener) listener;
                if (downLoadLostener.dialog.isShowing()) {
                    downLoadLostener.dialog.dismiss();
                }
                break;
            }
            default: {
                RewardClickListener clickLostener = (RewardClickListener) listener;
                if (clickLostener.dialog.isShowing()) {
                    clickLostener.dialog.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void onAdReward() {
        switch (type) {
            case 0: {
                // Type 0 only sets pendingRetry on the download activity and does nothing else
                // here.
                ThemeDownloadActivity activity = ((ThemeDownloadClickListener) listener).activity;
                activity.pendingRetry = true;
                break;
            }
            default: {
                // Other types cast the listener's activity to WallpaperSetActivity, set
                // primeChecked, then hand a ClockTickRunnable built from this callback to
                // runOnUiThread.
                WallpaperSetActivity activity = (WallpaperSetActivity) ((RewardClickListener) listener).activity;
                activity.primeChecked = true;
                activity.runOnUiThread(new ClockTickRunnable(this, 18));
            }
        }
    }
}
