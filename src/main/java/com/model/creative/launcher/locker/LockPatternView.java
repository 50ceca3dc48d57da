/*
 * Turns touches on a 3 by 3 grid into a pattern string and draws it. The grid fills the top-left
 * square whose side is the view's smaller dimension, one third of that side per dot. Each touch
 * event is mapped to a dot through dotAt, and dots not yet in mPattern are added to it. A press
 * clears the pattern, and a lift hands the string to the listener and clears it again. onDraw
 * reads the same mPattern, so the lines follow the pattern while it is being drawn.
 */
package com.model.creative.launcher.locker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 by 3 grid of dots. A finger drawn across the dots makes a pattern, handed on as the dot
 * numbers 0 to 8 in the order they were touched, e.g. "0124".
 */
public class LockPatternView extends View {
    public interface OnPatternListener {
        void onPatternDetected(String pattern);
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder mPattern = new StringBuilder();
    private OnPatternListener mListener;
    private float mLastX, mLastY;

    public LockPatternView(Context context) {
        super(context);
        mDotPaint.setColor(0xFF5C6BC0);
        mLinePaint.setColor(0xFF5C6BC0);
        mLinePaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int dot) {
        return (dot % 3 + 0.5f) * cellSize();
    }

    private float centerY(int dot) {
        return (dot / 3 + 0.5f) * cellSize();
    }

    /** The dot under a point, or -1 when the point is between dots. */
    int dotAt(float x, float y) {
        float cell = cellSize();
        // The cast truncates toward zero, so a point just left of or above the grid still maps to
        // column or row 0, and the distance test below turns it away. Example: with a cell of 100,
        // a touch at (170,160) gives dot 4 with its centre at (150,150); the distance of about 22
        // is under 33.3, so the result is 4.
        int col = (int) (x / cell), row = (int) (y / cell);
        if (col < 0 || col > 2 || row < 0 || row > 2) return -1;
        int dot = row * 3 + col;
        return Math.hypot(x - centerX(dot), y - centerY(dot)) < cell / 3f ? dot : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) mPattern.setLength(0);
        mLastX = event.getX();
        mLastY = event.getY();
        int dot = dotAt(mLastX, mLastY);
        // A dot already in the pattern is not added again, so sliding back over it changes
        // nothing.
        if (dot >= 0 && mPattern.indexOf(String.valueOf(dot)) < 0) mPattern.append(dot);
        if (action == MotionEvent.ACTION_UP && mPattern.length() > 0) {
            String pattern = mPattern.toString();
            // The pattern is cleared before the listener runs, so the finished lines vanish on the
            // redraw below.
            mPattern.setLength(0);
            if (mListener != null) mListener.onPatternDetected(pattern);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 8f;
        for (int dot = 0; dot < 9; dot++) {
            canvas.drawCircle(centerX(dot), centerY(dot), radius, mDotPaint);
        }
        for (int i = 1; i < mPattern.length(); i++) {
            int a = mPattern.charAt(i - 1) - '0', b = mPattern.charAt(i) - '0';
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mLinePaint);
        }
    }
}
