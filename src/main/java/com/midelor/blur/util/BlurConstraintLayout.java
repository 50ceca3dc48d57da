/*
 * Keeps a blurred-wallpaper background in step with the layout's attach state. On attach it
 * creates the BlurDrawable2 once and registers it with the shared BlurManager. It also listens for
 * scrolls so the drawable can follow the layout's screen position. Detaching undoes both
 * registrations, and the drawable is kept for a later re-attach.
 */
package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import blur.BlurDrawable2;
import blur.BlurLayoutScrollListener;
import blur.BlurManager;

/**
 * A ConstraintLayout whose background is the blurred wallpaper under it: while attached its
 * BlurDrawable2 follows wallpaper changes (BlurManager) and the layout's screen Y on scroll.
 */
public class BlurConstraintLayout extends ConstraintLayout {
    public BlurDrawable2 blurDrawable;
    /**
     * locationOnScreen is a buffer reused for screen-position lookups, and lastPositionY starts at
     * Integer.MIN_VALUE before any position is recorded.
     */
    public final int[] locationOnScreen = new int[2];
    public int lastPositionY = Integer.MIN_VALUE;
    private final BlurLayoutScrollListener scrollListener = new BlurLayoutScrollListener(this, 0);

    public BlurConstraintLayout(Context context) {
        this(context, null);
    }

    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BlurManager manager = BlurManager.getInstance(getContext());
        // The drawable is made once and reused, so re-attaching does not replace the background or
        // add a second one.
        if (blurDrawable == null) {
            blurDrawable = new BlurDrawable2(manager, 0f, 7);
            setBackground(blurDrawable);
        }
        manager.listeners.add(blurDrawable);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // This is called once by hand so the blur lines up before the first real scroll.
        scrollListener.onScrollChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Removing the drawable keeps the manager's listener list from holding a drawable whose
        // view is gone.
        BlurManager.getInstance(getContext()).listeners.remove(blurDrawable);
        super.onDetachedFromWindow();
    }
}
