package com.model.creative.launcher;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.databinding.ActivityPrimeSubSectionBinding;
import com.umeng.analytics.MobclickAgent;

import app.billing.BillingHelper;

/**
 * The prime offer split into sections (all, remove ads, themes, settings), each with its price;
 * its purchases go through mBillingManager.
 */
public class PrimeSubsectionActivity extends AppCompatActivity implements BillingHelper.Listener {
    public BillingHelper mBillingManager;
    public ActivityPrimeSubSectionBinding activityPrimeSubSectionBinding;

    /** Counts a purchase of a section that did not go through. */
    public static void onPurchaseFailed(PrimeSubsectionActivity activity) {
        MobclickAgent.onEvent(activity, "prime_sub_purchase_fail");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBillingManager = new BillingHelper(this, this);
    }

    @Override
    protected void onDestroy() {
        mBillingManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchaseFinished(int responseCode) {
        if (responseCode != 0) {
            onPurchaseFailed(this);
        }
    }
}
