/*
 * Rings spread from the centre of the view and fade out. startAnim drives a value from 0 to 1 over
 * 1500 ms and repeats it without end, and each frame stores that value and redraws. onDraw then
 * paints two circles half a cycle apart. Each circle's radius grows from zero to half the view's
 * shorter side while its alpha falls from 120 to 0.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Rings that spread from the centre and fade, drawn around the set-default prompt's button. */
public class RippleAnimView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mProgress;

    public RippleAnimView(Context context) {
        this(context, null);
    }

    public RippleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF1A73E8);
    }

    /** Starts the rings, repeating until destroy(). */
    public void startAnim() {
        // The animator is built only once, so a second startAnim restarts the same animator
        // instead of adding another update listener.
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(1500);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.addUpdateListener(animation -> {
                mProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
        }
        mAnimator.start();
    }

    /** Stops the rings. */
    public void destroy() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < 2; i++) {
            // The second ring is offset by half a cycle. For example, at progress 0.8 the rings
            // sit at 0.8 and 1.3 % 1 = 0.3, with alphas 24 and 84.
            float p = (mProgress + i * 0.5f) % 1f;
            mPaint.setAlpha((int) (120 * (1f - p)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * p, mPaint);
        }
    }
}
