/*
 * Relays full-screen ad events from the Google Mobile Ads SDK into a shared AdMobBean. When an ad
 * shows, the bean's cached ad objects are cleared, its load state is reset and its listener gets
 * onAdShow. When an ad is dismissed, the listener gets onAdClosed and is then detached. A failed
 * show only resets the load state. The static interstitialShowing flag is set while an
 * "interstitial" ad is on screen. After an app_open or reward_interstitial ad is dismissed, a task
 * is posted to the main handler.
 */
package app.ads;

import android.text.TextUtils;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.HashMap;

import adlog.AdLog;
import tasks.ClockTickRunnable;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Ad slot state that every callback here reads and changes; its listener, adType and loadState
     * decide what each event does.
     */
    public final AdMobBean bean;

    public AdFullScreenCallback(AdMobBean adMobBean) {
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
        if (TextUtils.equals("interstitial", this.bean.adType)) {
            AdMobBean.interstitialShowing = false;
        }
        // The listener is detached only after onAdClosed has run, so a later show must set a new
        // listener before it receives events.
        this.bean.listener = null;
        // Only the app_open and reward_interstitial types schedule the delayed task; interstitial
        // and any other type stop here.
        if (TextUtils.equals(this.bean.adType, "app_open") || TextUtils.equals(this.bean.adType, "reward_interstitial")) {
            AdManager adManager = AdManager.getInstance(AdManager.application);
            adManager.getClass();
            // The delay is 2000 ms on the main-thread handler.
            AdManager.mainHandler.postDelayed(new ClockTickRunnable(this, 6), 2000L);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdMobBean adMobBean = this.bean;
        String str = adMobBean.unitId;
        android.support.v4.media.Outlines.ignore(adError);
        HashMap hashMap = AdLog.records;
        // Resetting to "none" lets the slot be requested again; the cached ad object is left as it
        // is.
        adMobBean.loadState = "none";
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdMobBean adMobBean = this.bean;
        String str = adMobBean.unitId;
        HashMap hashMap = AdLog.records;
        // All three cached ad references are cleared whatever the bean's type, so another show
        // needs a fresh load.
        adMobBean.interstitialAd = null;
        adMobBean.rewardedInterstitialAd = null;
        adMobBean.appOpenAd = null;
        AdListener2 adListener2 = adMobBean.listener;
        if (adListener2 != null) {
            adListener2.onAdShow();
        }
        if (TextUtils.equals("interstitial", this.bean.adType)) {
            AdMobBean.interstitialShowing = true;
        }
        this.bean.loadState = "none";
        // The value -1 is the sentinel the load callbacks test with requestTime > 0.
        this.bean.requestTime = -1L;
        AdManager.incrementCounter(AdManager.application, "daily_show_ad");
    }
}
