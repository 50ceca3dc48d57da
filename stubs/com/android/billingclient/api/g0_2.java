// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

/** Fixed billing results. */
public class g0_2 {
    public static final i_2 m = new i_2(-3, "Timeout communicating with service.");
}
