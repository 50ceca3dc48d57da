package app.selector;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true from onTouch consumes every event, so the view and its parents never see touches.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;  // swallow every touch event on the attached view
    }
}
