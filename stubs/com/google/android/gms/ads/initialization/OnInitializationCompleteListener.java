// Stand-in for the Google Mobile Ads SDK (not served on Maven Central): loads never succeed.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
