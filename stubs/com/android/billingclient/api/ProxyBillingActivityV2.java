// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

/** The billing flow's proxy screen: c receives the response. */
public class ProxyBillingActivityV2 extends ComponentActivity {
    public ResultReceiver c;
}
