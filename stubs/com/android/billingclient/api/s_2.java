// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

/** A product to query: a is its id, b its type ("inapp", "subs"). */
public class s_2 {
    public final String a;
    public final String b;

    public s_2(String productId, String productType) {
        this.a = productId;
        this.b = productType;
    }
}
