/*
 * Two media helpers: a seek to the frame nearest a millisecond position, and a short one-shot
 * click vibration.
 */
package app.media2;

import android.media.MediaPlayer;
import android.os.VibrationEffect;

public abstract class PlaybackHelper
{
    public static void seekPlayer( MediaPlayer mp, long positionMs )
    {
        // SEEK_CLOSEST lands on the nearest frame, which need not be a sync frame.
        mp.seekTo( positionMs, MediaPlayer.SEEK_CLOSEST );
    }

    public static VibrationEffect createClickVibration()
    {
        // Lasts 20 ms at amplitude 96 on the 1–255 scale.
        return VibrationEffect.createOneShot( 20L, 96 );
    }
}
