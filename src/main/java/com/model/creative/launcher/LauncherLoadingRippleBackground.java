/*
 * A RelativeLayout that paints rings behind its children. A repeating 3-second ValueAnimator
 * drives a phase from 0 to 1, and each frame draws three circles a third of a cycle apart.
 * showWaveAnimation creates and starts the animator on demand, and clearWaveAnimation cancels it
 * and repaints without rings. The showing-wave flag is only stored and read through the static
 * accessors, and drawing does not depend on it.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The loading screen's background: while the wave shows, three rings grow from the centre and fade
 * out, one after the other.
 */
public class LauncherLoadingRippleBackground extends RelativeLayout {
    private static final int RIPPLES = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;
    private boolean mShowingWave;

    public LauncherLoadingRippleBackground(Context context) {
        this(context, null);
    }

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this no rings would appear.
        setWillNotDraw(false);
    }

    public static boolean isShowingWave(LauncherLoadingRippleBackground background) {
        return background.mShowingWave;
    }

    public static void setShowingWave(LauncherLoadingRippleBackground background, boolean showing) {
        background.mShowingWave = showing;
    }

    /** Sets up the rings' paint and their endless animation. */
    public void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF42A5F5);
        // Guards against a second animator and listener when init runs again; only the paint is
        // reset.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(3000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(a -> {
                mPhase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
    }

    public void showWaveAnimation() {
        if (mAnimator == null) {
            init();
        }
        if (!mAnimator.isRunning()) {
            mAnimator.start();
        }
    }

    public void clearWaveAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPhase = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing stops when the animator is not running, so the invalidate in clearWaveAnimation
        // erases the rings.
        if (mAnimator == null || !mAnimator.isRunning()) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RIPPLES; i++) {
            // Offsets each ring by a third of a cycle; at phase 0.5, for example, the rings sit at
            // t = 0.5, 0.833 and 0.167.
            float t = (mPhase + (float) i / RIPPLES) % 1f;
            // Opacity falls from 102 at t = 0 to 0 at t = 1 while the radius grows from 0 to half
            // the shorter side.
            mPaint.setAlpha((int) (255 * (1f - t) * 0.4f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * t, mPaint);
        }
    }
}
