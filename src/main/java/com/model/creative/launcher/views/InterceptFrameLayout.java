/*
 * A frame layout that takes no part in touch handling, while measuring and layout stay those of
 * FrameLayout. dispatchTouchEvent returns false without handing the event on, so neither this
 * layout nor any child sees touches, and the parent treats each event as unhandled.
 */
package com.model.creative.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InterceptFrameLayout extends FrameLayout {
    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        // Returning false here without calling super means children never receive an event.
        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        return false;
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
