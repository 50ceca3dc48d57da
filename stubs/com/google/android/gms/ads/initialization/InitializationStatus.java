// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): loads never succeed.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
