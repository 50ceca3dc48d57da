/*
 * Works the same way as ThemeDownloadAdClickListener, but the callback is an AdCallback of type 0.
 * When the ad shows it closes this listener's dialog, and on reward it only sets pendingRetry on
 * the activity rather than starting a download. A new callback is made for each click.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import app.ads.AdManager;
import app.ads.BaseAd;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.model.creative.launcher.LauncherApplication;

public final class ThemeDownloadClickListener implements View.OnClickListener {

    public final ThemeDownloadActivity activity;
    public final Application application;
    public final BaseAd adLoader;
    public final WatchVideoDialog dialog;

    public ThemeDownloadClickListener(ThemeDownloadActivity activity, Application application, BaseAd adLoader, WatchVideoDialog dialog) {
        this.activity = activity;
        this.application = application;
        this.adLoader = adLoader;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ((LauncherApplication) ((LauncherApplication) application)).getClass();
        AdCallback callback = new AdCallback(0, this);
        AdManager.getInstance(activity).showRewardInterstitial(adLoader, activity, callback);
    }
}
