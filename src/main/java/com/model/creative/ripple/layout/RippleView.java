package com.model.creative.ripple.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.task.CompleteCallback;
import app.task.TaskRunnable;

/**
 * A layout that answers a tap with a circle spreading from the touch point; when the circle has
 * spread, it tells its listeners (the settings rows act then, not on the touch itself).
 */
public class RippleView extends RelativeLayout {
    private static final int DURATION = 300;
    private static final int FRAME = 10;

    public CompleteCallback onCompleteListener;
    public CompleteCallback completeCallback;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mX;
    private float mY;
    private int mTimer = -1;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(0x33000000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mTimer < 0) {
            mX = event.getX();
            mY = event.getY();
            mTimer = 0;
            invalidate();
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mTimer < 0) {
            return;
        }
        if (mTimer * FRAME >= DURATION) {
            mTimer = -1;
            if (onCompleteListener != null) {
                onCompleteListener.onComplete();
            }
            if (completeCallback != null) {
                completeCallback.onComplete();
            }
            return;
        }
        float radius = Math.max(getWidth(), getHeight()) * (mTimer * FRAME) / (float) DURATION;
        canvas.drawCircle(mX, mY, radius, mPaint);
        mTimer++;
        // The next frame: TaskRunnable kind 0 redraws this view.
        postDelayed(new TaskRunnable(this, 0), FRAME);
    }
}
