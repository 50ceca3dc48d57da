// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.google.android.gms.internal.play_billing;

/** A log message: its header (zzgu) and one entry. */
public class zzhe {
    public zzgu header;
    public zzga failure;
    public zzge success;

    public static zzhd zzy() {
        return new zzhd();
    }
}
