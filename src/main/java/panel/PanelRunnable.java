package panel;

import com.welrovan.controlcenter.ControlCenterPanel;

/** Kind 19: once the control center's window is back on top, it waits hidden above the screen. */
public final class PanelRunnable implements Runnable {
    public final ControlCenterPanel panel;
    public final int kind;

    public PanelRunnable(ControlCenterPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void run() {
        panel.setTranslationY(-panel.getHeight());
    }
}
