/*
 * Maps banner ad events onto an AdMobBean. A successful load calls notifyLoaded, and a failed load
 * sets loadState to "fail". An impression gives the listener onAdShow and resets loadState.
 * Closing gives the listener onAdClosed and clears both requestTime and loadState.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import adlog.AdLog;

public final class BannerAdListener extends AdListener {
    public final AdMobBean bean;

    public BannerAdListener(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdListener2 adListener2 = this.bean.listener;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        AdListener2 adListener2 = this.bean.listener;
        if (adListener2 != null) {
            adListener2.onAdClosed();
        }
        // -1 is the sentinel for no outstanding request.
        this.bean.requestTime = -1L;
        this.bean.loadState = "none";
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        android.support.v4.media.Outlines.ignore(loadAdError);
        HashMap hashMap = AdLog.records;
        this.bean.loadState = "fail";
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        AdListener2 adListener2 = this.bean.listener;
        if (adListener2 != null) {
            adListener2.onAdShow();
        }
        // Resetting to "none" after an impression marks the slot as free to request again.
        this.bean.loadState = "none";
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        this.bean.notifyLoaded();
    }
}
