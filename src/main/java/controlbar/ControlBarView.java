package controlbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.controlcenter.tiles.VisibilityToggler;
import app.slider.IntCallback;
import app.widget2.AnimatorUpdater;

/**
 * A control-center slider bar filled from the bottom to its level (0..100). A drag moves the level,
 * hands it to apply (the subclass's system setting) and tells controlEventListener; a tap without a
 * drag opens the bar's page through viewHost.
 */
public class ControlBarView extends View {
    public VisibilityToggler viewHost;
    public IntCallback controlEventListener;
    /** The filled height in pixels; update() lays the fill out from it. */
    public int offset;
    public int level;
    final RectF track = new RectF();
    final RectF fill = new RectF();
    final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float downY;
    int downLevel;
    boolean dragged;
    ValueAnimator animator;

    public ControlBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x66000000);
        fillPaint.setColor(0xFFFFFFFF);
    }

    /** Shows the level (0..100) without applying it, moving the fill there. */
    public void setValue(int value) {
        level = Math.max(0, Math.min(100, value));
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, level * getHeight() / 100);
        animator.setDuration(150L);
        animator.addUpdateListener(new AnimatorUpdater(1, this));
        animator.start();
    }

    /** Applies the level to what the bar controls; the base bar only shows it. */
    protected void apply(int value) {
    }

    public void update() {
        track.set(0, 0, getWidth(), getHeight());
        fill.set(0, getHeight() - offset, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        offset = level * h / 100;
        update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        canvas.save();
        canvas.clipRect(fill);
        canvas.drawRoundRect(track, radius, radius, fillPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downLevel = level;
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                int value = Math.max(0, Math.min(100, downLevel + (int) ((downY - event.getY()) * 100 / Math.max(1, getHeight()))));
                if (value != level) {
                    dragged = true;
                    level = value;
                    offset = value * getHeight() / 100;
                    update();
                    invalidate();
                    apply(value);
                    if (controlEventListener != null) controlEventListener.onValueChanged(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged && viewHost != null) viewHost.updateVisibility();
                return true;
        }
        return false;
    }
}
