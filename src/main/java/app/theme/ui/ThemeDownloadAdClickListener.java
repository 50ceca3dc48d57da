/*
 * Click handler for the watch-video prompt on the download screen. Each click creates a
 * DownloadAdCallback that owns this listener and asks the AdManager instance for the activity to
 * show a reward interstitial from adLoader. When the ad shows, that callback closes dialog, and on
 * reward it calls activity.startDownload.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import app.ads.AdManager;
import app.ads.BaseAd;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.model.creative.launcher.LauncherApplication;

public final class ThemeDownloadAdClickListener implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final BaseAd adLoader;
    public final WatchVideoDialog dialog;

    public ThemeDownloadAdClickListener(ThemeDownloadActivity activity, Application application, BaseAd baseAd, WatchVideoDialog watchVideoDialog) {
        this.activity = activity;
        this.application = application;
        this.adLoader = baseAd;
        this.dialog = watchVideoDialog;
    }

    @Override
    public void onClick(View view) {
        ((LauncherApplication) ((LauncherApplication) application)).getClass();
        DownloadAdCallback callback = new DownloadAdCallback(this);
        AdManager.getInstance(activity).showRewardInterstitial(adLoader, activity, callback);
    }
}
