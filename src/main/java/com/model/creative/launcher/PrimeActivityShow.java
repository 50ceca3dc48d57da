package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.BillingHelper;

/**
 * The prime offer that the locked features open (also under the action com.welrovan.PrimeActivity):
 * its buy button starts the one-time purchase through the billing client.
 */
public class PrimeActivityShow extends AppCompatActivity implements BillingHelper.Listener {
    public BillingHelper mBillingManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, PrimeActivityShow.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime_show);
        mBillingManager = new BillingHelper(this, this);
        findViewById(R.id.prime_show_buy).setOnClickListener(new FolderClosure2(this, 4));
        findViewById(R.id.prime_show_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    /** A purchase that did not go through is told; a confirmed one closes the offer. */
    @Override
    public void onPurchaseFinished(int responseCode) {
        if (responseCode == 0) {
            finish();
        } else {
            Toast.makeText(this, R.string.prime_purchase_not_done, Toast.LENGTH_SHORT).show();
        }
    }
}
