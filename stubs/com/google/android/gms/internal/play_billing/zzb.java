// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.i_2;

/** Billing logging and response reading. */
public class zzb {
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** Reads the billing result carried by a response intent; no intent means an error (6). */
    public static i_2 zze(Intent intent, String tag) {
        if (intent == null) {
            return new i_2(6, "An internal error occurred.");
        }
        Bundle extras = intent.getExtras();
        int code = extras == null ? 6 : extras.getInt("RESPONSE_CODE", 6);
        String message = extras == null ? "" : extras.getString("DEBUG_MESSAGE", "");
        return new i_2(code, message);
    }
}
