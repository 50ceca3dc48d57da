package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.spx.egl.MPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.listeners.DelayedTask;
import egl.EglRenderer;

/** The player task that the video view's render thread posts once its renderer has a surface. */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnablePlayerTest {

    /** The first run makes the view's player; with no source to play, nothing is thrown and the player is not prepared. */
    @Test
    public void firstRunWithoutASourceLeavesThePlayerUnprepared() {
        MPlayerView view = new MPlayerView(RuntimeEnvironment.getApplication());
        view.renderer = new EglRenderer(null);
        view.renderer.surface = new Surface(new SurfaceTexture(1));

        new TaskRunnable(new DelayedTask(9, view, null), 17).run();

        assertNotNull(view.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(view.mediaPlayer).getState());
    }
}
