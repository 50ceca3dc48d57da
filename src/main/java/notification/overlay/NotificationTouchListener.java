/*
 * Routes touches by kind: kind 0 hands every event to NotificationCenterView.handleTouch and
 * consumes it, while any other kind calls ControlCenterPanel.requestWriteSettings on ACTION_DOWN
 * and returns its result.
 */
package notification.overlay;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welrovan.controlcenter.ControlCenterPanel;
import com.model.creative.notificationtoolbar.NotificationCenterView;

public final class NotificationTouchListener implements View.OnTouchListener {
    public final int kind;
    public final ViewGroup target;

    public NotificationTouchListener(ViewGroup target, int kind) {
        this.kind = kind;
        // target must be of the type its kind casts to, or onTouch throws ClassCastException.
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            default:
                // Only ACTION_DOWN is acted on; other events are not consumed.
                return event.getAction() == MotionEvent.ACTION_DOWN ? ControlCenterPanel.requestWriteSettings((ControlCenterPanel) this.target) : false;
            case 0:
                ((NotificationCenterView) this.target).handleTouch(event);
                return true;
        }
    }
}
