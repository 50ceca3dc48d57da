/*
 * Seek-bar listener whose target must be a MediaSeekBar; kind is stored but not read here.
 */
package controls;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.model.creative.switchwidget.util.MediaSeekBar;

/** Kind 0: the switch widget's media-volume row; a drag sets the music stream's volume. */
public final class ControlButtonView implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public ControlButtonView(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is passed straight through as a volume index, so the bar's range has to match
        // the music stream's steps; changes made from code are skipped.
        if (fromUser) ((MediaSeekBar) target).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
