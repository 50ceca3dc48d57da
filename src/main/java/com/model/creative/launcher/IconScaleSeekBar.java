package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The icon scale slider. Past the available progress the icons would not fit the grid, so the
 * thumb stops there.
 */
public class IconScaleSeekBar extends AppCompatSeekBar {
    private int mProgressAvailable = Integer.MAX_VALUE;

    public IconScaleSeekBar(Context context) {
        super(context);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconScaleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
