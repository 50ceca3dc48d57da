// Stand-in for the Facebook Audience Network SDK (its classes are not served under these names): loads never succeed.
package com.facebook.ads;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
