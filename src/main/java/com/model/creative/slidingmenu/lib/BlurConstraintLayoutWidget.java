/*
 * An abstract ConstraintLayout base for launcher widgets with a blurred, rounded background that
 * tracks whether text should be dark or light. The constructor requires a Launcher context. It
 * builds a BlurDrawable from that context's blur manager and registers the widget as the
 * drawable's color-mode callback, so refresh updates darkMode and the settings button tint. Layout
 * and both translation setters pass the widget's on-screen position to the drawable, skipping
 * updates when the position is unchanged. animateHeight expands or collapses a child view with a
 * ValueAnimator whose duration scales with the child's height.
 */
package com.model.creative.slidingmenu.lib;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.controlcenter.events.AnimatorCallback;
import app.interpolator.BezierInterpolator;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.blur.BlurDrawable;
import com.model.creative.launcher.blur.BlurDrawable$OnColorModeChange;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.util.UIUtil;

import blur.BlurManager;
import ui.ViewAnimationListener;

public abstract class BlurConstraintLayoutWidget extends ConstraintLayout implements BlurDrawable$OnColorModeChange {

    public final BlurDrawable blurDrawable;

    public int lastPositionX;
    public int lastPositionY;
    public final Launcher launcher;
    public final float cornerRadius;

    public ValueAnimator heightAnimator;
    public final int[] locationOnScreen;
    public final RectF boundsF;
    public int expandState;
    public final Path clipPath;
    public boolean darkMode;

    public BlurConstraintLayoutWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BlurConstraintLayoutWidget);
        // Attribute index 1 is the blur radius, defaulting to 5; index 0 is the corner radius.
        int blurRadius = attributes.getInt(1, 5);
        cornerRadius = attributes.getDimension(0,
                getResources().getDimensionPixelSize(2131165339));
        attributes.recycle();

        // This setting value is only provisional; it is replaced by the drawable's darkTextMode
        // once the drawable exists.
        darkMode = SettingData.getNightModeEnable(context);
        locationOnScreen = new int[2];
        lastPositionX = -1;
        lastPositionY = -1;
        clipPath = new Path();
        boundsF = new RectF();

        // The cast throws ClassCastException for any context that is not a Launcher.
        launcher = (Launcher) context;
        BlurManager launcherBlurManager = launcher.mBlurWallpaperProvider;
        blurDrawable = new BlurDrawable(launcherBlurManager, cornerRadius, blurRadius);
        // Registering this widget means refresh is called when the drawable's color mode changes.
        blurDrawable.onColorModeChange = this;
        darkMode = blurDrawable.darkTextMode;

        setBackgroundDrawable(blurDrawable);
    }

    /**
     * Text is opaque black in dark-text mode and opaque white otherwise.
     */
    public final int getTextColor() {
        return darkMode ? 0xff000000 : 0xffffffff;
    }

    /**
     * The float resource is re-read on each call; nothing is cached.
     */
    public final float getHighAlpha() {
        TypedValue value = new TypedValue();
        getResources().getValue(2131166805, value, true);
        return value.getFloat();
    }

    public final float getLowAlpha() {
        TypedValue value = new TypedValue();
        getResources().getValue(2131166806, value, true);
        return value.getFloat();
    }

    @Override
    public final void draw(Canvas canvas) {
        boundsF.set(0, 0, getWidth(), getHeight());
        UIUtil.setRoundPath(clipPath, boundsF, null, cornerRadius);

        if (Utilities.ATLEAST_KITKAT) {
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.clipPath(clipPath);
        }

        super.draw(canvas);
    }

    public final void animateHeight(final View animView, boolean expand) {
        // Measuring with an exact width and an unspecified height yields the child's natural
        // height, which becomes the animation's full extent.
        animView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = animView.getMeasuredHeight();

        int start;
        int end;
        // Expanding makes the view visible before growing it from 0; collapsing leaves visibility
        // unchanged here.
        if (expand) {
            start = 0;
            end = targetHeight;
            animView.setVisibility(View.VISIBLE);
            expandState = 1;
        } else {
            start = targetHeight;
            end = 0;
            expandState = 0;
        }

        heightAnimator = ValueAnimator.ofInt(start, end);
        heightAnimator.addUpdateListener(new ViewAnimationListener(targetHeight, animView, 0));
        heightAnimator.addListener(new AnimatorCallback(1, this, animView));
        // Duration is 2.6 ms per density-independent pixel. For example, a 300 px child at density
        // 2 gives 300 × 2.6 / 2 = 390 ms, and a 0 px child gives a 0 ms animation.
        float base = (float) targetHeight * 2.6f / getResources().getDisplayMetrics().density;
        heightAnimator.setDuration((long) base);
        // On Lollipop and later, a cubic path interpolator with control points (0.25, 0.1) and
        // (0.25, 1) is used; earlier versions use BezierInterpolator.
        TimeInterpolator ti = Utilities.ATLEAST_LOLLIPOP
                ? new PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
                : new BezierInterpolator();
        heightAnimator.setInterpolator(ti);
        heightAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blurDrawable != null) {
            blurDrawable.startListening();
        }
        // When the dark_mode preference is set, the settings button is tinted half-transparent
        // white (alpha 0x80).
        if (launcher.getSharedPrefs().getBoolean("dark_mode", false)) {
            View childView = findViewById(R.id.settings_button);
            if (childView != null && childView instanceof ImageView) {
                ((ImageView) childView).setColorFilter(0x80ffffff);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurDrawable != null) {
            blurDrawable.stopListening();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (changed && blurDrawable != null && locationOnScreen != null) {
            try {
                // The position is skipped when y is unchanged or when it exceeds the device
                // profile's availableWidthPx; otherwise it is recorded and forwarded.
                if (locationOnScreen.length != 0) {
                    getLocationOnScreen(locationOnScreen);
                    if (lastPositionY == locationOnScreen[1]) {
                        return;
                    }

                    if (launcher.getDeviceProfile().availableWidthPx < locationOnScreen[1]) {
                        return;
                    }

                    lastPositionY = locationOnScreen[1];
                    blurDrawable.setPositionY(lastPositionY);
                }
            } catch (Throwable e) {
                // Ignore layout failures
            }
        }
    }

    @Override
    public void refresh(boolean isDarkText) {
        // darkMode changes only when the drawable exists, but the settings button tint is applied
        // either way: black for dark text, white otherwise.
        if (blurDrawable != null) {
            darkMode = isDarkText;
        }

        View childView = findViewById(R.id.settings_button);
        if (childView instanceof ImageView) {
            ((ImageView) childView).setColorFilter(isDarkText ? 0xff000000 : 0xffffffff);
        }
    }

    @Override
    public final void setTranslationX(float tx) {
        super.setTranslationX(tx);
        if (blurDrawable != null) {
            getLocationOnScreen(locationOnScreen);
            if (locationOnScreen[0] != lastPositionX) {
                lastPositionX = locationOnScreen[0];
                blurDrawable.setPositionX(lastPositionX);
            }
        }
    }

    @Override
    public final void setTranslationY(float ty) {
        super.setTranslationY(ty);
        if (blurDrawable != null) {
            getLocationOnScreen(locationOnScreen);
            // Mirrors setTranslationX for the vertical axis, sharing lastPositionY with onLayout,
            // so each path skips positions the other has already sent.
            if (locationOnScreen[1] != lastPositionY) {
                lastPositionY = locationOnScreen[1];
                blurDrawable.setPositionY(lastPositionY);
            }
        }
    }
}
