/*
 * Shows the upgrade dialog layout and creates a billing helper tied to this activity. It hands the
 * buy and close buttons to shared click listeners and keeps the "don't show again" box in a field.
 * The helper reports back through the Listener methods and is released in onDestroy.
 */
package com.model.creative.ad.billing;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import app.billing.BillingHelper;
import app.click.ActionClickListener;
import app.firework.ClickDispatcher;

/**
 * The "go premium" dialog of the settings screen: upgrade starts the purchase, close dismisses it;
 * either one can stop the offer for good with the "don't show again" box.
 */
public class UpgradePrimeDialogActivity extends AppCompatActivity implements BillingHelper.Listener {
    public BillingHelper billingManager;
    public CheckBox noShowAgainCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_prime_dialog);
        // The activity is also passed as the listener, so purchase results come back to
        // onPurchaseFinished.
        billingManager = new BillingHelper(this, this);
        noShowAgainCheckBox = findViewById(R.id.upgrade_prime_no_show);
        findViewById(R.id.upgrade_prime_buy).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.upgrade_prime_close).setOnClickListener(new ClickDispatcher(this, 7));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, while the activity still exists.
        billingManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseFinished(int responseCode) {
        // Only response 0 closes the dialog. Any other code leaves it open with a toast, so the
        // buy button can be pressed again.
        if (responseCode == 0) {
            finish();
        } else {
            Toast.makeText(this, R.string.prime_purchase_not_done, Toast.LENGTH_SHORT).show();
        }
    }
}
