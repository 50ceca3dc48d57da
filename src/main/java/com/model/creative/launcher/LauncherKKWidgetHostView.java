package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The view of a built-in (own) home-screen widget; a long press on it starts a drag or its menu. */
public class LauncherKKWidgetHostView extends FrameLayout {
    private boolean mHasPerformedLongPress;
    private final Runnable mCheckForLongPress = () -> {
        if (getParent() != null && hasWindowFocus() && !mHasPerformedLongPress) {
            if (performLongClick()) {
                mHasPerformedLongPress = true;
            }
        }
    };

    public LauncherKKWidgetHostView(Context context) {
        this(context, null);
    }

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The widget's own children get the touches; a held press is still taken as a long press. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHasPerformedLongPress) {
            mHasPerformedLongPress = false;
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasPerformedLongPress = false;
                postDelayed(mCheckForLongPress, android.view.ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHasPerformedLongPress = false;
                removeCallbacks(mCheckForLongPress);
                break;
            default:
                break;
        }
        return false;
    }

    /** Told the widget's new size range after a resize; widgets laid out by size override it. */
    public void updateAppWidgetSize(Object newOptions, int minWidth, int minHeight, int maxWidth, int maxHeight) {
    }

    /** The wallpaper changed; widgets that take colours from it override this. */
    public void onWallpaperChange() {
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        mHasPerformedLongPress = false;
        removeCallbacks(mCheckForLongPress);
    }
}
