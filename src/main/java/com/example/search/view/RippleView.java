/*
 * Paints a translucent circle that grows from the last touch-down point over the children.
 * onTouchEvent records that point and feeds the gesture detector. performClick starts the ripple
 * unless one is running, startRipple animates mRadius over 200 ms, and dispatchDraw paints it.
 * When the animation ends, the ripple is cleared, and then clickAction (skipped for a long press)
 * and rippleCompleteListener are called in that order.
 */
package com.example.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.widget.RippleCompleteListener;
import app.widget.RippleGestureListener;

/**
 * A container that answers a tap with a ripple from the touch point; when the ripple has run, it
 * calls its click action and then its completion listener. A long press ripples too.
 */
public class RippleView extends RelativeLayout {
    public RippleCompleteListener clickAction;
    public RippleCompleteListener rippleCompleteListener;
    /** The running ripple, null when none runs. */
    public ValueAnimator rippleAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;
    private float mX;
    private float mY;
    private float mRadius;
    private boolean mLongPress;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // Clickable, so taps reach this layout and performClick is called.
        setClickable(true);
        // ARGB white with alpha 0x33 (51 of 255), about 20% opaque.
        mPaint.setColor(0x33FFFFFF);
        mGestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    /** Centres the next ripple on the touch point. */
    public final void createRipple(MotionEvent event) {
        mX = event.getX();
        mY = event.getY();
    }

    /** Runs the ripple; a long press (true) ripples without the click action. */
    public final void startRipple(Boolean longPress) {
        mLongPress = Boolean.TRUE.equals(longPress);
        // The end radius reaches the corner farthest from the touch point. For example, a touch at
        // (30, 40) in a 200×100 view gives max(30, 170) = 170 and max(40, 60) = 60, so hypot ≈
        // 180.3.
        final float max = (float) Math.hypot(Math.max(mX, getWidth() - mX), Math.max(mY, getHeight() - mY));
        rippleAnimator = ValueAnimator.ofFloat(0f, max);
        rippleAnimator.setDuration(200);
        rippleAnimator.addUpdateListener(a -> {
            mRadius = (float) a.getAnimatedValue();
            invalidate();
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before the listeners run, so performClick can start a new ripple even
                // from inside them.
                rippleAnimator = null;
                mRadius = 0f;
                invalidate();
                // A long press ripples without running the click action; the completion listener
                // still runs.
                if (!mLongPress && clickAction != null) {
                    clickAction.onComplete(RippleView.this);
                }
                if (rippleCompleteListener != null) {
                    rippleCompleteListener.onComplete(RippleView.this);
                }
            }
        });
        rippleAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Only a touch-down sets the centre, so the ripple starts where the finger first landed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            createRipple(event);
        }
        // The parent's handling still runs, so a tap goes on to performClick.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A click during a running ripple is still handled but does not restart the ripple.
        if (rippleAnimator == null) {
            startRipple(Boolean.FALSE);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The radius is 0 between ripples, so nothing extra is painted then.
        if (mRadius > 0f) {
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
