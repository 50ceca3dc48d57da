package app.billing;

import android.app.Activity;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.i_2;

import java.util.List;

import app.icon.PrimeHelper;

/**
 * Talks to the billing client for one screen: connects, asks which products the user owns and
 * starts purchases. Only a purchase that the billing client confirms marks the user prime.
 */
public class BillingHelper implements PurchasesUpdatedListener {
    public static final String PRIME_PRODUCT = "creative_launcher_pro_onetime_buy";

    /** The screen's side: setup done, and the end of a purchase flow (billing response code). */
    public interface Listener {
        void onBillingClientSetupFinished();

        void onPurchaseFinished(int responseCode);
    }

    public final Activity activity;
    public final Listener listener;
    public final a_2 client;
    public boolean connected;
    public boolean showErrorToast = true;
    /** Set once a purchase flow ended in success. */
    public boolean purchased;

    public BillingHelper(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
        this.client = new a_2(activity, this);
        runWhenReady(() -> {
            if (listener != null) {
                listener.onBillingClientSetupFinished();
            }
            queryPurchases();
        });
    }

    /** Runs job now when connected, else once the connection is set up. */
    public void runWhenReady(Runnable job) {
        if (connected) {
            job.run();
        } else {
            startServiceConnection(job);
        }
    }

    public void startServiceConnection(Runnable onConnected) {
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(i_2 result) {
                if (result.a == 0) {
                    connected = true;
                    if (onConnected != null) {
                        onConnected.run();
                    }
                } else if (showErrorToast) {
                    showErrorToast = false;
                    Toast.makeText(activity, "Billing unavailable (" + result.a + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    /** Asks which products the user owns; the answer goes to handleQueryResult. */
    public void queryPurchases() {
        runWhenReady(() -> client.queryPurchasesAsync("inapp", (result, purchases) -> handleQueryResult(this, result, purchases)));
    }

    /** Marks the user prime when the billing client reports the prime product as owned. */
    public static void handleQueryResult(BillingHelper helper, i_2 result, List<?> purchases) {
        if (result == null || result.a != 0 || purchases == null) {
            return;
        }
        for (Object purchase : purchases) {
            if (purchase instanceof Purchase && PRIME_PRODUCT.equals(((Purchase) purchase).productId)) {
                PrimeHelper.markPurchased(helper.activity);
                return;
            }
        }
    }

    /** Starts the purchase flow of productId; its end comes to f(). */
    public void purchase(String productId) {
        runWhenReady(() -> {
            i_2 result = client.launchBillingFlow(activity, productId);
            if (result.a != 0 && listener != null) {
                listener.onPurchaseFinished(result.a);
            }
        });
    }

    /** The end of a purchase flow: only a confirmed purchase unlocks anything. */
    @Override
    public void f(i_2 result, List<Purchase> purchases) {
        handleQueryResult(this, result, purchases);
        if (listener != null) {
            listener.onPurchaseFinished(result.a);
        }
    }

    public void destroy() {
        client.endConnection();
        connected = false;
    }
}
