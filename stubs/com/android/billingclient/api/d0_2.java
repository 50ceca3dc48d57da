// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

/** The connection to the billing service of client d; a() reports the setup result. */
public class d0_2 {
    public final a_2 d;
    private final BillingClientStateListener listener;

    public d0_2(a_2 client, BillingClientStateListener listener) {
        this.d = client;
        this.listener = listener;
    }

    public void a(i_2 result) {
        listener.onBillingSetupFinished(result);
    }
}
