package com.parallax.compat.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A bottom tab bar; tabAnimator is its running tab animation, cleared by app.pager.AnimCleanupListener when it ends. */
public class BottomTabView extends FrameLayout {
    public Animator tabAnimator;

    public BottomTabView(Context context) {
        super(context);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
