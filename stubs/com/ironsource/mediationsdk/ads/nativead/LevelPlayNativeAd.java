// Stand-in for the IronSource LevelPlay / Unity mediation SDK (not served under these names): no ad is ever ready.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    /** Hands a loaded native ad to its listener; no native ad loads here, so nothing is bound. */
    public static void b(LevelPlayNativeAd ad, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo info) {
    }
}
