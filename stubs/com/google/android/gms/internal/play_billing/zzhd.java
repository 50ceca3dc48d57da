// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.google.android.gms.internal.play_billing;

/** Builds a zzhe. */
public class zzhd {
    private final zzhe message = new zzhe();

    public zzhd zzn(zzgu header) {
        message.header = header;
        return this;
    }

    public zzhd zzl(zzga failure) {
        message.failure = failure;
        return this;
    }

    public zzhd zzm(zzge success) {
        message.success = success;
        return this;
    }

    public Object zzf() {
        return message;
    }
}
