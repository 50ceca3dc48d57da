/*
 * Seek bar listener for the control center's music page; only progress changes act, and the touch
 * start and stop callbacks do nothing.
 */
package progress;

import android.widget.SeekBar;

import com.welrovan.controlcenter.ControlCenterPanel;

/** The music page's track bar (0 to 255 of the track): a drag seeks the player to that point. */
public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ControlCenterPanel panel;
    public final int kind;

    public ProgressSeekListener(ControlCenterPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes set by code (fromUser false) don't seek, and neither does a missing controller
        // or a null or zero duration.
        if (fromUser && panel.remoteController != null && panel.trackDuration != null && panel.trackDuration > 0) {
            // Maps 0..255 onto the duration: progress 128 of a 200000 duration seeks to 128 *
            // 200000 / 255 = 100392.
            panel.remoteController.seekTo(progress * panel.trackDuration / 255);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
