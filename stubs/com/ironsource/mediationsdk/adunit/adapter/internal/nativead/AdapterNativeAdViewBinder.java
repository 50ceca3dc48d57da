// Stand-in for the IronSource LevelPlay / Unity mediation SDK (not served under these names): no ad is ever ready.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public abstract class AdapterNativeAdViewBinder {
}
