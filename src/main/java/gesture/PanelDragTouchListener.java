/*
 * Works from raw screen Y, so the moving view's own offset never skews the distance; touch-down
 * stores the start point in the panel.
 */
package gesture;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

/** Drags the panel down with the finger; let go past a quarter of its height, the panel closes, else it springs back. */
public final class PanelDragTouchListener implements View.OnTouchListener {
    public final ControlCenterPanel panel;
    public final int kind;

    public PanelDragTouchListener(ControlCenterPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Computed before the switch, so on touch-down it still uses the previous start point and
        // is not used.
        float dy = event.getRawY() - panel.touchStartY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                panel.touchStartY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at zero so an upward drag never lifts the view above its resting place.
                view.setTranslationY(Math.max(0f, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // For an 800-pixel view the cut-off is 200 pixels; a cancel is judged exactly like
                // a release.
                if (dy > view.getHeight() / 4f) {
                    panel.sendCloseBroadcast();
                } else {
                    view.animate().translationY(0f).setDuration(200L).start();
                }
                return true;
        }
        return false;
    }
}
