/*
 * Watches touches without taking them, so the widget's children still get them, and after the
 * long-press timeout calls performLongClick. Once that succeeds, the next event is intercepted.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.appwidget.AppWidgetHostView;

/** The view of a system widget on a page; a held press on it is taken as a long press. */
public class LauncherAppWidgetHostView extends AppWidgetHostView {
    private boolean mHasPerformedLongPress;
    private final Runnable mCheckForLongPress = () -> {
        // Fires only while still attached and focused, and only once per press.
        if (getParent() != null && hasWindowFocus() && !mHasPerformedLongPress && performLongClick()) {
            mHasPerformedLongPress = true;
        }
    };

    public LauncherAppWidgetHostView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true after a long press takes the rest of the gesture away from the widget's
        // children.
        if (mHasPerformedLongPress) {
            mHasPerformedLongPress = false;
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHasPerformedLongPress = false;
                // The timer started on ACTION_DOWN is removed on ACTION_UP or ACTION_CANCEL, so a
                // short tap never triggers it.
                postDelayed(mCheckForLongPress, ViewConfiguration.getLongPressTimeout());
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

    @Override
    public void cancelLongPress() {
        // Also drops a pending check, so a cancelled press cannot still fire.
        super.cancelLongPress();
        mHasPerformedLongPress = false;
        removeCallbacks(mCheckForLongPress);
    }
}
