/*
 * Calls notifyLoaded on the bean for each native ad the SDK delivers, then pushes that ad onto the
 * front of the bean's nativeAds.
 */
package app.ads;

import com.da.config.AdMobBean;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdMobBean bean;

    public NativeAdLoadedListener(AdMobBean adMobBean) {
        this.bean = adMobBean;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdMobBean adMobBean = this.bean;
        adMobBean.notifyLoaded();
        // addFirst puts the newest ad at the head of the collection.
        adMobBean.nativeAds.addFirst(nativeAd);
    }
}
