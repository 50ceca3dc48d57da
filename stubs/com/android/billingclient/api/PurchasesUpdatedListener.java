// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import java.util.List;

/** Hears the end of a purchase flow. */
public interface PurchasesUpdatedListener {
    void f(i_2 result, List<Purchase> purchases);
}
