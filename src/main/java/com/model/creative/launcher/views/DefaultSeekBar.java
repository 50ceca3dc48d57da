/*
 * Draws a short grey vertical tick marking a default value on the seek bar's track, underneath the
 * normal seek bar drawing. setDefaultProgress stores the value and invalidates, so the next onDraw
 * works out the tick's position from the current max and padding. No tick is drawn when max is
 * zero or less, or when the default is above max.
 */
package com.model.creative.launcher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.model.creative.launcher.Utilities;

public class DefaultSeekBar extends SeekBar {
    private final boolean showDefault = true;
    private Paint paint;
    private int defaultProgress = 50;
    private Path path;
    private int strokeWidth;
    private int offsetTop = 0;

    public DefaultSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DefaultSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The 2dp stroke and 6dp tick height are converted to pixels once from the display metrics.
     * One Path object is reused for every draw.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffbfbfbf);
        paint.setStyle(Paint.Style.STROKE);
        strokeWidth = Utilities.pxFromDp(2, getResources().getDisplayMetrics());
        offsetTop = Utilities.pxFromDp(6, getResources().getDisplayMetrics());
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    public final int getDefaultProgress() {
        return defaultProgress;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        if (showDefault) {
            final int max = getMax();
            if (max > 0 && defaultProgress <= max) {
                // Example: a default of 50 with max 100 gives scale 0.5, which puts the tick
                // halfway across the padded width.
                float scale = (float) defaultProgress * 1f / max;
                final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                final float x = getPaddingLeft() + scale * availableWidth;
                final float y = getPaddingTop() + availableHeight / 2f;
                path.reset();
                // The tick runs from offsetTop pixels above the vertical centre down to the
                // centre.
                path.moveTo(x, y - offsetTop);
                path.lineTo(x, y + 0);
                canvas.drawPath(path, paint);
            }
        }
        // Called after the tick is drawn, so the track and thumb paint on top of it.
        super.onDraw(canvas);
    }

    public final void setDefaultProgress(final int defaultProgress) {
        this.defaultProgress = defaultProgress;
        invalidate();
    }
}
