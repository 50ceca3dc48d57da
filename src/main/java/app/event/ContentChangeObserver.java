/*
 * Relays content-change callbacks to one of three targets, chosen by the constructor used; kind
 * fixes which, and onChange switches on it to cast target back. The rotation tile is held weakly,
 * the wallpaper holder gets a ThemeApplyTask posted to the main looper, and the media bar is
 * updated in place.
 */
package app.event;

import android.app.Activity;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.model.creative.switchwidget.util.MediaSeekBar;

import java.lang.ref.WeakReference;

import app.wallpaper.WallpaperHolder;

import app.controlcenter.tiles.AutoRotateTile;

public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    public ContentChangeObserver(AutoRotateTile autoRotateTile) {
        // new Handler() binds to the constructing thread's looper, so the tile's callbacks arrive
        // on that thread.
        super(new Handler());
        kind = 0;
        target = new WeakReference(autoRotateTile);

    }

    public ContentChangeObserver(WallpaperHolder wallpaperHolder){
        // With a null handler the callback may run on any thread, which is why case 1 posts its
        // work to the main looper.
        super(null);
        kind = 1;
        target = wallpaperHolder;
    }

    public ContentChangeObserver(MediaSeekBar mediaSeekBar, Handler handler) {
        super(handler);
        kind = 2;
        target = mediaSeekBar;

    }



    @Override
    public final void onChange(boolean selfChange) {
        Object object = target;
        switch (kind) {
            case 0:
                super.onChange(selfChange);
                AutoRotateTile autoRotateTile = (AutoRotateTile) ((WeakReference) object).get();
                if (autoRotateTile != null) {
                    int readRotation = autoRotateTile.readRotation();
                    // Only readings 0 and 1 change the icon; any other value, or a cleared
                    // reference, leaves it as it is.
                    if (readRotation != 0) {
                        if (readRotation == 1) {
                            autoRotateTile.updateIcon(1);
                            break;
                        }
                    } else {
                        autoRotateTile.updateIcon(0);
                        break;
                    }
                }
                break;
            case 1:
                super.onChange(selfChange);
                WallpaperHolder wallpaperHolder = (WallpaperHolder) object;
                Looper mainLooper = ((Activity) wallpaperHolder.activity).getMainLooper();
                // The posted task is kind 1 with index 0, so it shows the holder's first resource
                // id in its image view.
                new Handler(mainLooper).post(new ThemeApplyTask(wallpaperHolder));
                break;
            default:
                MediaSeekBar mediaSeekBar = (MediaSeekBar) object;
                // The bar tracks media volume.
                int streamVolume = mediaSeekBar.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                mediaSeekBar.volumeSeekBar.setProgress(streamVolume);
                break;

        }
    }


}
