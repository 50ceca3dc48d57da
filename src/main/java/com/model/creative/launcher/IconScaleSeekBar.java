package com.model.creative.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The icon scale slider. Past the available progress the icons would not fit the grid, so the
 * thumb stops there.
 */
public class IconScaleSeekBar extends AppCompatSeekBar {
    private int mProgressAvailable = Integer.MAX_VALUE;
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    { // the value's text: the theme's primary text colour, 16sp, centred
        TypedArray colors = getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        mValuePaint.setColor(colors.getColor(0, 0xFF000000));
        colors.recycle();
        mValuePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public IconScaleSeekBar(Context context) {
        super(context);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The size the bar stands at (60..140%, as the settings save it), over the bar's top padding. */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(LauncherSetting.getIconProgress(this) + "%", getWidth() / 2f, mValuePaint.getTextSize(), mValuePaint);
    }

    public void setProgressAvailable(int progressAvailable) {
        mProgressAvailable = progressAvailable;
        if (getProgress() > progressAvailable) {
            setProgress(progressAvailable);
        }
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(Math.min(progress, mProgressAvailable));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (getProgress() > mProgressAvailable) {
            super.setProgress(mProgressAvailable);
        }
        return handled;
    }
}
