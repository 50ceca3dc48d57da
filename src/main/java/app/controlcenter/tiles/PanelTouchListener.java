package app.controlcenter.tiles;

import android.view.MotionEvent;
import android.view.View;

import com.welrovan.controlcenter.ControlCenterPanel;

public final class PanelTouchListener implements View.OnTouchListener {
    public final ControlCenterPanel panel;

    public PanelTouchListener(ControlCenterPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN, the first touch of a gesture, goes on to the settings
        // request.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        return ControlCenterPanel.requestWriteSettings(panel);
    }
}
