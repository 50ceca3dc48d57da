/*
 * Serves as both the dialog button's click handler and the ad's listener, since onClick passes
 * this object to showAd; of the ad events, only the reward acts, and show and close are ignored.
 */
package ui;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import app.ads.AdListener2;
import app.ads.BaseAd;

/**
 * The reward dialog's button: shows the rewarded ad; once it rewards, the gated action runs.
 */
public final class RewardClickListener implements View.OnClickListener, AdListener2 {
    public final Activity activity;
    public final Application app;
    public final BaseAd ad;
    public final GatedAction callback;
    public final RewardDialog dialog;

    public RewardClickListener(Activity activity, Application app, BaseAd ad, GatedAction callback, RewardDialog dialog) {
        this.activity = activity;
        this.app = app;
        this.ad = ad;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the ad is asked to show.
        dialog.dismiss();
        ad.showAd(activity, this);
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdReward() {
        // A null callback makes the reward do nothing, as in ClockTickRunnable kind 18.
        if (callback != null) callback.refresh();
    }
}
