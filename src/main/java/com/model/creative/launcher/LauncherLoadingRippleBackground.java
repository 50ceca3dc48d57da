package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The loading screen's background: waves that grow from its centre and fade while the wave shows
 * (a click toggles it, LauncherSettingClosure107 kind 2).
 */
public class LauncherLoadingRippleBackground extends RelativeLayout {
    private static final int WAVE_COUNT = 3;
    private static final long WAVE_DURATION = 3000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;
    private boolean mShowingWave;

    public LauncherLoadingRippleBackground(Context context) {
        this(context, null);
    }

    public LauncherLoadingRippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public static boolean isShowingWave(LauncherLoadingRippleBackground background) {
        return background.mShowingWave;
    }

    public static void setShowingWave(LauncherLoadingRippleBackground background, boolean showing) {
        background.mShowingWave = showing;
    }

    /** Sets up the wave's paint and its repeating animation. */
    public void init() {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFFFFF);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(WAVE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    public void showWaveAnimation() {
        if (mAnimator == null) {
            init();
        }
        mShowingWave = true;
        mAnimator.start();
    }

    public void clearWaveAnimation() {
        mShowingWave = false;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowingWave) {
            return;
        }
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVE_COUNT; i++) {
            float p = (mProgress + (float) i / WAVE_COUNT) % 1f;
            mPaint.setAlpha((int) (255 * (1f - p) * 0.4f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, mPaint);
        }
    }
}
