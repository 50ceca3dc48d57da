/*
 * Receives the Audience Network initialization result and does nothing with it.
 */
package app.ads;

import com.facebook.ads.AudienceNetworkAds;

public final class FbInitListener implements AudienceNetworkAds.InitListener {
    public FbInitListener() {
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
    }
}
