// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

/** An owned product. */
public class Purchase {
    public final String productId;

    public Purchase(String productId) {
        this.productId = productId;
    }
}
