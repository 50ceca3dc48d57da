/*
 * Runnable that starts a one-time purchase from the prime features screen, but only when the Play
 * Store app has a launch intent and a billing manager exists. A user who already has prime gets a
 * toast instead. Without the store it shows a toast and logs the click_pay_no_gp event.
 */
package com.model.creative.launcher;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.example.search.view.RippleView;
import com.model.creative.launcher.util.AppUtil;

import app.util3.CommonUtils;
import app.util6.AppUtils;

public final class PrimeCheckTask implements java.lang.Runnable {

    public final Launcher$90 outer;

    public PrimeCheckTask(Launcher$90 outer, RippleView rippleView) {
        this.outer = outer;
        this.rippleView = rippleView;
    }

    public final RippleView rippleView;

    public final void run() {
        Launcher$90 outer = this.outer;
        ABCPrimeFeaturesPrefActivity act = ((ABCPrimeFeaturesPrefActivity) (outer.this$0));

        // Purchases are only possible when the Play Store is installed.
        boolean isSupported = false;
        try {
            PackageManager localPackageManager = act.getPackageManager();
            if (localPackageManager != null) {
                isSupported = localPackageManager.getLaunchIntentForPackage("com.android.vending") != null;
            }
        } catch (Exception e) {
            isSupported = false;
        }
        if (isSupported) {
            // A null billing manager makes the click do nothing.
            if (act.mBillingManager != null) {
                if (AppUtil.isPrimeUser(act)) {
                    Toast.makeText(act, 2131953173, Toast.LENGTH_SHORT).show();
                } else {
                    ABCPrimeFeaturesPrefActivity.onPurchaseStarted(act);
                    // Before the purchase flow starts, onPurchaseStarted runs and a FolderClosure9
                    // is posted on the ripple view to run 10000 ms later.
                    FolderClosure9 r = new FolderClosure9(outer, 1);
                    rippleView.postDelayed(r, 10000L);
                    act.mBillingManager.purchase("creative_launcher_pro_onetime_buy");
                }
            }
        } else {
            CommonUtils.makeToastSafe(act).show();
            AppUtils.trackEvent(act, "click_pay_no_gp");
        }
    }

}
