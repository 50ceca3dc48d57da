/*
 * Handles full-screen events for the alternate app-open ad held in AdMobBean.altAppOpenAd. When it
 * shows, that ad is cleared, the listener gets onAdShow, altLoadState and requestTime are reset
 * and a daily show is counted. When it is dismissed, the listener is notified and detached, and a
 * main-thread task is posted two seconds later. A failed show only resets altLoadState.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.HashMap;

import adlog.AdLog;
import tasks.ClockTickRunnable;

public final class AltFullScreenCallback extends FullScreenContentCallback {
    public final AdMobBean bean;

    public AltFullScreenCallback(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        android.support.v4.media.Outlines.ignore(this.bean.listener);
        AdListener2 adListener2 = this.bean.listener;
        if (adListener2 != null) {
            adListener2.onAdClosed();
        }
        // The listener is detached after onAdClosed so that events from later ads do not reach it.
        this.bean.listener = null;
        AdManager adManager = AdManager.getInstance(AdManager.application);
        adManager.getClass();
        // The delayed task is posted on every dismissal, with no ad-type check.
        AdManager.mainHandler.postDelayed(new ClockTickRunnable(this, 7), 2000L);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        android.support.v4.media.Outlines.ignore(adError);
        HashMap hashMap = AdLog.records;
        // altAppOpenAd is kept here; only the state goes back to "none".
        this.bean.altLoadState = "none";
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        HashMap hashMap = AdLog.records;
        AdMobBean adMobBean = this.bean;
        adMobBean.altAppOpenAd = null;
        AdListener2 adListener2 = adMobBean.listener;
        if (adListener2 != null) {
            adListener2.onAdShow();
        }
        this.bean.altLoadState = "none";
        // The shared requestTime field is reset here; altRequestTime is left untouched.
        this.bean.requestTime = -1L;
        AdManager.incrementCounter(AdManager.application, "daily_show_ad");
    }
}
