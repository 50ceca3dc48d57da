// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;

/** Builds a billing log entry. */
public class e0_2 {
    public static zzga a(int reason, int operation, i_2 result) {
        return new zzga(reason, operation, result.a);
    }
}
