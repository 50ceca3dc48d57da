/*
 * Receives the Google Mobile Ads initialization callback. It reads the per-adapter status map and
 * turns it into a string, but keeps nothing and acts on nothing.
 */
package app.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public AdMobInitListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // The map is checked for null before toString is called on it.
        if (statusMap != null) {
            statusMap.toString();
        }
    }
}
