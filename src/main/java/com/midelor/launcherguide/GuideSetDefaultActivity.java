package com.midelor.launcherguide;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.task.TaskRunnable;

/**
 * Shown over the system's home chooser: a dimmed screen and a picture of the chooser that shows
 * which row to pick and that "Always" makes it stick. A tap closes it.
 */
public class GuideSetDefaultActivity extends Activity {
    public View overlay;
    public ObjectAnimator fadeAnimator;
    public ObjectAnimator slideAnimator;
    public GuideSetDefaultView defaultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        overlay = new View(this);
        overlay.setBackgroundColor(0x99000000);
        overlay.setAlpha(0f);
        root.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        defaultView = new GuideSetDefaultView(this);
        root.addView(defaultView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnClickListener(v -> finish());
        setContentView(root);
        fadeAnimator = ObjectAnimator.ofFloat(overlay, View.ALPHA, 0f, 1f).setDuration(300);
        float slide = 400 * getResources().getDisplayMetrics().density;
        slideAnimator = ObjectAnimator.ofFloat(defaultView, View.TRANSLATION_Y, slide, 0f).setDuration(300);
        root.post(new TaskRunnable(this, 10));
    }
}
