// Stand-in for the MPlayerView of the "spx" EGL video player library, which no registry serves:
// a TextureView that plays one video through MediaPlayer onto the surface its renderer gives.
// Only the members the app's dispatchers (DelayedTask, app.task.TaskRunnable case 17) use.
package com.spx.egl;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;

import egl.EglCore;
import egl.EglRenderer;

public class MPlayerView extends TextureView implements MediaPlayer.OnPreparedListener {
    public EglCore eglCore;
    public EglRenderer renderer;
    public MediaPlayer mediaPlayer;
    public Object playerSource;
    public int videoWidth;
    public int videoHeight;
    public volatile boolean running;

    public MPlayerView(Context context) {
        super(context);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
