package controlbar;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;

/** The media volume bar of the control center's volume page. */
public class VolumeMediaView extends VolumeControlView {
    public VolumeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int stream() {
        return AudioManager.STREAM_MUSIC;
    }
}
