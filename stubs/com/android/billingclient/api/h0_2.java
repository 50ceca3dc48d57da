// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzhe;

/** The billing log transport: there is no server here, entries are dropped. */
public class h0_2 {
    public h0_2(Context context) {
    }

    public void a(zzhe entry) {
    }
}
