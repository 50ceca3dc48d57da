/*
 * Plays the first file of a loaded item as a looping, muted video on the wallpaper's surface
 * holder. load must set the path before onSurfaceCreated runs. Each surface gets a fresh
 * MediaPlayer. Visibility changes pause and resume it, and surface loss or release frees it.
 */
package app.video;

import android.content.Context;
import android.media.MediaPlayer;

import com.liveeffectlib.JalraRoItem;

import app.livewallpaper.JalraRo;

/**
 * Video wallpaper on the canvas engine: plays the item's video, looping and muted, straight onto
 * the wallpaper surface (the engine stops drawing on the canvas while it plays).
 */
public final class VideoEffectA extends JalraRo {
    public Context context;
    public String path;
    public MediaPlayer player;

    public VideoEffectA(Context context) {
        this.context = context;
    }

    public void load(JalraRoItem item) {
        String[] paths = item.filePaths;
        // Only the first path is used; a null or empty array leaves path null, so onSurfaceCreated
        // plays nothing.
        path = paths != null && paths.length > 0 ? paths[0] : null;
    }

    @Override
    public void onSurfaceCreated() {
        if (surfaceHolder == null || path == null) return;
        // Releases a player left from an earlier surface, so a recreated surface never runs two
        // players.
        stopPlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setDisplay(surfaceHolder);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed setup frees the half-built player and leaves player null, so visibility
            // changes then do nothing.
            stopPlayer();
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (player == null) return;
        // Only the value 1 resumes playback; any other value pauses a player that is playing.
        if (visibility == 1) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onSurfaceDestroyed() {
        stopPlayer();
    }

    public void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void release() {
        stopPlayer();
        context = null;
    }
}
