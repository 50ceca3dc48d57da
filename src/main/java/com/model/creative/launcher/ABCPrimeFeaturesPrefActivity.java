/*
 * Shows the prime features from an XML preference resource, with a buy footer under the list, and
 * holds a BillingHelper that reports back to this activity. purchasePending ties the buy flow to
 * the billing answer. onPurchaseStarted sets it, shouldShowPayDialog reads it, and
 * onPurchaseFinished clears it before acting on the response code. The helper is released in
 * onDestroy.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.model.creative.launcher.setting.pref.BaseSettingActivity;
import com.example.search.view.RippleView;

import app.billing.BillingHelper;

/**
 * The prime features screen that a locked feature opens: lists what prime unlocks, with a buy
 * button that runs PrimeCheckTask (already prime, or start the purchase).
 */
public class ABCPrimeFeaturesPrefActivity extends BaseSettingActivity implements BillingHelper.Listener {
    public Dialog mDialog;
    public BillingHelper mBillingManager;
    /** Set when the buy button started a purchase whose billing screen has not answered yet. */
    public boolean purchasePending;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ABCPrimeFeaturesPrefActivity.class));
    }

    public static boolean shouldShowPayDialog(ABCPrimeFeaturesPrefActivity activity) {
        return activity.purchasePending;
    }

    public static void onPurchaseStarted(ABCPrimeFeaturesPrefActivity activity) {
        activity.purchasePending = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prime_features);
        Preference tip = findPreference("pref_prime_mode_tip");
        // The tip preference may be missing from the resource, so its listener is attached only
        // when it is found.
        if (tip != null) {
            tip.setOnPreferenceClickListener(new ABCDrawerPrefActivity$2(this, 1));
        }
        // Inflating against the list with attachToRoot false gives the footer list layout params
        // without adding it. addFooterView then adds it once.
        View footer = LayoutInflater.from(this).inflate(R.layout.prime_features_buy, getListView(), false);
        RippleView buy = footer.findViewById(R.id.prime_buy);
        buy.rippleCompleteListener = new Launcher$90(this);
        getListView().addFooterView(footer);
        // The activity is both the context and the listener, so billing results arrive at
        // onPurchaseFinished below.
        mBillingManager = new BillingHelper(this, this);
    }

    @Override
    public void onDestroy() {
        if (mBillingManager != null) {
            mBillingManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseFinished(int responseCode) {
        purchasePending = false;
        // Code 0 is treated as a completed purchase and closes this screen. Any other code keeps
        // the screen open with a toast.
        if (responseCode == 0) {
            finish();
        } else {
            Toast.makeText(this, R.string.prime_purchase_not_done, Toast.LENGTH_SHORT).show();
        }
    }
}
