package controlbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** The ringtone volume bar of the control center's volume page. */
public class VolumeRingtoneView extends VolumeControlView {
    public VolumeRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int stream() {
        return AudioManager.STREAM_RING;
    }
}
