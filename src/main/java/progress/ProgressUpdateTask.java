package progress;

import java.util.TimerTask;

import com.welrovan.controlcenter.ControlCenterPanel;

/** Each tick (kind 1: every second while the panel is attached) asks the panel's handler to show the track position. */
public final class ProgressUpdateTask extends TimerTask {
    public final ControlCenterPanel panel;
    public final int kind;

    public ProgressUpdateTask(ControlCenterPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.lifecycleHelper.sendEmptyMessage(0);
    }
}
