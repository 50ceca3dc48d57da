package video;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Plays one video file in a loop on a surface at the chosen speed; the preview's speed bar sets
 * {@link #speed} and applies it to the player once it is prepared.
 */
public final class VideoController implements MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    public boolean prepared;
    public float speed = 1.0f;

    public void play(String path, Surface surface) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        try {
            mp.setPlaybackParams(mp.getPlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mp.start();
    }

    public void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
