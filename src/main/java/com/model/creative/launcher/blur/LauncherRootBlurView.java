package com.model.creative.launcher.blur;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/** A full-screen layer over the home screen that shows a blurred (or dimmed) backdrop behind a popup. */
public class LauncherRootBlurView extends View {
    /** The dragged view the backdrop is shown for, if any. */
    public WeakReference<View> mDragViewWeak;

    public LauncherRootBlurView(Context context) {
        this(context, null);
    }

    public LauncherRootBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the backdrop, fading it in. */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (background != null) {
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).setDuration(200).start();
        }
    }

    /** Shows the backdrop at once. */
    public void setBackgroundDrawableNoAnimator(Drawable background) {
        super.setBackground(background);
    }
}
