// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.google.android.gms.internal.play_billing;

/** The client details that head each log entry. */
public class zzgu {
}
