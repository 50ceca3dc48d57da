/*
 * Maps the bar's 0..100 level to and from one stream's volume steps; stream() picks the stream for
 * both reading and writing.
 */
package controlbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** A bar for one audio stream's volume (the media stream here; subclasses pick theirs). */
public class VolumeControlView extends ControlBarView {
    final AudioManager audioManager;

    public VolumeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(stream());
        // A max of 0 or less gives level 0 and avoids dividing by zero; volume 7 of 15 gives 46.
        level = max <= 0 ? 0 : audioManager.getStreamVolume(stream()) * 100 / max;
    }

    int stream() {
        return AudioManager.STREAM_MUSIC;
    }

    @Override
    protected void apply(int value) {
        try {
            // Level 46 with max 15 gives round(6.9) = 7; flags 0 show no system volume UI.
            audioManager.setStreamVolume(stream(), Math.round(value * audioManager.getStreamMaxVolume(stream()) / 100f), 0);
        } catch (SecurityException e) {
            // A refused change is logged, and the bar keeps its new level.
            e.printStackTrace();
        }
    }
}
