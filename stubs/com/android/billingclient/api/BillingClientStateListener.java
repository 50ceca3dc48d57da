// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(i_2 result);

    void onBillingServiceDisconnected();
}
