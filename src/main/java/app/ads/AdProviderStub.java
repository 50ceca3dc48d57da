/*
 * An AdManager that does nothing: its load and preload calls have empty bodies, every lookup
 * returns null and showRewardAd returns false, so callers always see no ad available.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;


public final class AdProviderStub extends AdManager {
    @Override
    public final void startupLoad(Context context) {
    }

    @Override
    public final void preloadAds(Context context) {
    }

    @Override
    public final boolean showRewardAd(Activity activity, AdListener2 adListener2) {
        // False reports that no rewarded ad was shown, so the caller's reward flow has to handle
        // that result.
        return false;
    }

    @Override
    public final void showAd(BaseAd baseAd, Activity activity, ViewGroup viewGroup) {
    }

    @Override
    public final BaseAd pickAd(Context context) {
        return null;
    }

    @Override
    public final BaseAd getInterstitial(Context context) {
        return null;
    }

    @Override
    public final BaseAd getRewardInterstitial(Context context, boolean force) {
        return null;
    }

    @Override
    public final BaseAd showRewardInterstitial(BaseAd baseAd, Activity activity, RewardAdListener callback) {
        return null;
    }
}
