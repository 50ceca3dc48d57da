/*
 * Shows the blurred wallpaper as a plain view's background. The BlurDrawable2 is registered with
 * BlurManager while attached and follows scroll changes through a ViewTreeObserver listener. A
 * radius can be chosen before attach through createBlurDrawable; otherwise attach makes one with
 * radius 0.
 */
package com.midelor.blur.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import blur.BlurDrawable2;
import blur.BlurManager;
import blur.BlurViewScrollListener;

/**
 * A view that shows the blurred wallpaper under it, like BlurConstraintLayout.
 */
public class BlurView extends View {
    public BlurDrawable2 blurDrawable;
    public final int[] locationOnScreen = new int[2];
    /**
     * NaN stands for no Y recorded yet; it is never equal to any real position.
     */
    public float lastPositionY = Float.NaN;
    private final BlurViewScrollListener scrollListener = new BlurViewScrollListener(this);

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the view its blur with rounded corners of the given radius (the notification cards call this). */
    public void createBlurDrawable(BlurManager manager, int radius) {
        // This only takes effect before any drawable exists. Once attach or an earlier call has
        // made one, a new radius is ignored.
        if (blurDrawable == null) {
            blurDrawable = new BlurDrawable2(manager, radius, 7);
            setBackground(blurDrawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BlurManager manager = BlurManager.getInstance(getContext());
        if (blurDrawable == null) {
            // With no radius chosen through createBlurDrawable, the blur gets radius 0, meaning
            // square corners.
            blurDrawable = new BlurDrawable2(manager, 0f, 7);
            setBackground(blurDrawable);
        }
        manager.listeners.add(blurDrawable);
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        // Running the listener once places the blur right away instead of waiting for the first
        // scroll.
        scrollListener.onScrollChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        // Unregistering mirrors onAttachedToWindow, so the drawable stops getting updates while
        // the view is detached.
        BlurManager.getInstance(getContext()).listeners.remove(blurDrawable);
        super.onDetachedFromWindow();
    }
}
