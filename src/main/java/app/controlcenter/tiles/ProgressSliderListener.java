/*
 * Routes a slider value by kind: kind 0 refreshes the alarm volume icon with it, and any other
 * kind sets the panel's brightnessTotalView to it.
 */
package app.controlcenter.tiles;

import com.welrovan.controlcenter.ControlCenterPanel;

import app.slider.IntCallback;

public final class ProgressSliderListener implements IntCallback {
    public final int kind;
    public final ControlCenterPanel panel;

    public ProgressSliderListener(ControlCenterPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }


    @Override
    public final void onValueChanged(int volume) {
        switch (kind) {
            case 0:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    ccPanel.updateVolumeIcon(ccPanel.alarmVolumeIcon, volume);
                    return;
                }
            default:
                // Every kind other than 0 lands here, not just 1.
                ControlCenterPanel ccPanel = this.panel;
                ccPanel.brightnessTotalView.setValue(volume);
        }

    }
}
