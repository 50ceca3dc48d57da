// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

/** A product's details as a query returns them: a() is its product id. */
public class v_2 {
    private final String productId;

    public v_2(String productId) {
        this.productId = productId;
    }

    public String a() {
        return productId;
    }
}
