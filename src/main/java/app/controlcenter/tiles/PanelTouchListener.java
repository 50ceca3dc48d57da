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
        // Action 0 is ACTION_DOWN, so only the first touch of a gesture goes on to the settings
        // request.
        if (event.getAction() != 0) {
            return false;
        }
        return ControlCenterPanel.requestWriteSettings(panel);
    }
}
