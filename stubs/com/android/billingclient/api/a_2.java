// Stand-in for the Google Play Billing client (its R8-renamed classes are not served): answers unpaid; no purchases, a purchase ends cancelled.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzga;

import java.util.ArrayList;
import java.util.List;

/**
 * The billing client. There is no store here: setup succeeds, a query finds no purchase and a
 * purchase flow ends cancelled by the user. Only a test may give an owned product (ownForTest).
 */
public class a_2 {
    private static final List<String> ownedForTest = new ArrayList<>();

    /** Holds the purchases listener (b). */
    public static final class Relay {
        public PurchasesUpdatedListener b;
    }

    /** Connection state: 0 disconnected, 2 connected. */
    public int a;
    public final Relay d = new Relay();
    /** The bound billing service, none here. */
    public Object g;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context, PurchasesUpdatedListener listener) {
        d.b = listener;
    }

    /** For tests only: the store answers that productId is owned. */
    public static void ownForTest(String productId) {
        ownedForTest.add(productId);
    }

    public static void clearForTest() {
        ownedForTest.clear();
    }

    /** Logs a billing entry; nothing is recorded. */
    public void k(zzga entry) {
    }

    public void startConnection(BillingClientStateListener listener) {
        final d0_2 connection = new d0_2(this, listener);
        a = 2;
        handler.post(() -> connection.a(new i_2(0, "")));
    }

    public boolean isReady() {
        return a == 2;
    }

    public void endConnection() {
        a = 0;
    }

    public void queryPurchasesAsync(String productType, q_2 listener) {
        final List<Purchase> purchases = new ArrayList<>();
        for (String id : ownedForTest) {
            purchases.add(new Purchase(id));
        }
        handler.post(() -> listener.e(new i_2(a == 2 ? 0 : -1, ""), purchases));
    }

    /** Starts a purchase of productId; the flow ends cancelled by the user (response 1). */
    public i_2 launchBillingFlow(Activity activity, String productId) {
        if (a != 2) {
            return new i_2(-1, "Service disconnected.");
        }
        handler.post(() -> {
            if (d.b != null) {
                d.b.f(new i_2(1, "User canceled."), null);
            }
        });
        return new i_2(0, "");
    }
}
