package app.theme.ui;

import android.view.View;

import app.runnable.ClockTickRunnable;
import app.util.RewardAdListener;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

/**
 * Reward ad callback. type 0 expects a ThemeDownloadClickListener and any other type a
 * WallpaperSetClickListener, matching the casts below.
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
        switch (type) {
            case 0: {
                ThemeDownloadClickListener downLoadLostener = (ThemeDownloadClickListener) listener;
                // The prompt dialog is dismissed once the ad appears, so it cannot stay open
                // behind the ad.
                if (downLoadLostener.dialog.isShowing()) {
                    downLoadLostener.dialog.dismiss();
                }
                break;
            }
            default: {
                WallpaperSetClickListener clickLostener = (WallpaperSetClickListener) listener;
                if (clickLostener.action.isShowing()) {
                    clickLostener.action.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void onAdReward() {
        switch (type) {
            case 0: {
                ThemeDownloadActivity activity = ((ThemeDownloadClickListener) listener).activity;
                // The download path only sets a flag here; the activity has to act on pendingRetry
                // itself.
                activity.pendingRetry = true;
                break;
            }
            default: {
                WallpaperSetActivity activity = ((WallpaperSetClickListener) listener).activity;
                activity.primeChecked = true;
                // The reward may arrive off the UI thread, so the follow-up step is posted to it.
                activity.runOnUiThread(new ClockTickRunnable(this, 18));
            }
        }
    }
}
