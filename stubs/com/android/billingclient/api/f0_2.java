// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzge;

/** A billing logger. */
public interface f0_2 {
    void d(zzga entry);

    void e(zzge entry);
}
