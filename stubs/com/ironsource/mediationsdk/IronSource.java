// Stand-in for the IronSource LevelPlay / Unity mediation SDK (not served under these names): no ad is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void loadInterstitial() {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
