/*
 * Routes an integer slider value to one of three panel updates, chosen by the kind fixed at
 * construction.
 */
package app.controlcenter.tiles;

import com.welrovan.controlcenter.ControlCenterPanel;

import app.slider.IntCallback;

public final class PanelSliderListener implements IntCallback {
    public final int kind;
    public final ControlCenterPanel panel;

    public PanelSliderListener(ControlCenterPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }


    @Override
    public final void onValueChanged(int volume) {
        // kind 0 refreshes the ringtone icon; kind 1 mirrors the value to the media volume view
        // and the brightness bar; any other kind updates the brightness control and its icon.
        switch (kind) {
            case 0:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    ccPanel.updateVolumeIcon(ccPanel.ringtoneIcon, volume);
                    return;
                }
            case 1:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    ccPanel.mediaVolumeView.setValue(volume);
                    // percent to 0..255
                    ccPanel.brightnessSeekBar.setProgress((volume * 255) / 100);
                    return;
                }
            default:
                {
                    ControlCenterPanel ccPanel = this.panel;
                    ccPanel.brightnessControl.setValue(volume);
                    ccPanel.updateBrightnessIcon(volume);
                    return;
                }
        }
    }
}
