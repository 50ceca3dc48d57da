package com.model.creative.launcher;

import com.example.search.view.RippleView;

import app.widget.RippleCompleteListener;

/** The buy button of the prime features screen: runs the purchase check when its ripple ends. */
public final class Launcher$90 implements RippleCompleteListener {
    public final ABCPrimeFeaturesPrefActivity this$0;
    public final ABCPrimeFeaturesPrefActivity activity;

    public Launcher$90(ABCPrimeFeaturesPrefActivity activity) {
        this.this$0 = activity;
        this.activity = activity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        new PrimeCheckTask(this, rippleView).run();
    }
}
