/*
 * Runs canvas-drawn wallpaper effects through size, touch, draw and release calls under native
 * graphics, and checks their output by reading pixels of a 540x960 bitmap. Pixel checks ask only
 * for some non-transparent pixel, anywhere or at a computed point. The finger tests also inspect
 * the effect's particle list, and the video test plays a path registered with ShadowMediaPlayer.
 */
package app.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.footprint.FootPrintItem;
import com.liveeffectlib.newtoncradle.NewtonCradleItem;
import com.liveeffectlib.video.VideoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


import app.effect.finger.FingerJalraRo;
import app.extra.ExtraEffect;
import app.video.VideoEffectA;
import app.effect.finger.FingerPresets;
import app.valvarex.ValvaRexDrawable;
import footprint.FootPrintEffect;

/** The canvas effects as the wallpaper engine drives them: size, touch, frames, release. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasEffectsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A new transparent bitmap per test instance, so pixels painted by one test do not reach
     * another.
     */
    private final Bitmap frame = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);

    @Test
    public void clockDrawsTheTime() {
        ValvaRexDrawable clock = new ValvaRexDrawable();
        clock.onSurfaceChanged(540, 960);
        clock.draw(new Canvas(frame));
        assertTrue(paintedPixels() > 0);
        clock.release();
    }

    @Test
    public void footprintsWalkOverTheScreen() {
        FootPrintItem item = new FootPrintItem(0, 0, "footprint", new int[]{0x7f0802c8, 0x7f0802c9});
        FootPrintEffect effect = new FootPrintEffect(context);
        effect.loadBitmaps(item);
        effect.onSurfaceChanged(540, 960);
        effect.draw(new Canvas(frame));
        // One second passes between the two draws, so the second frame is drawn at a later time
        // than the first.
        SystemClock.sleep(1000);
        effect.draw(new Canvas(frame));
        assertTrue(paintedPixels() > 0);
        effect.release();
    }

    /** A touch drops an image under the finger; a move of less than 30 px drops none. */
    @Test
    public void fingerTrailDropsImagesWhereTouched() {
        FingerJalraRo effect = new FingerJalraRo(context);
        for (Object item : FingerPresets.getItems()) {
            if (((FingerItem) item).name.equals("cute1")) effect.applyItem((FingerItem) item);
        }
        int[] offset = new int[2];
        effect.onTouch(event(MotionEvent.ACTION_DOWN, 200, 300), offset);
        // The move is 10 px from the down point, under the 30 px step, so only the down adds a
        // particle and the count stays at 1.
        effect.onTouch(event(MotionEvent.ACTION_MOVE, 210, 300), offset);
        assertEquals(1, effect.particles.size());
        effect.draw(new Canvas(frame));
        // (200, 300) is where the image was dropped, so its alpha is nonzero after one draw.
        assertNotEquals(0, Color.alpha(frame.getPixel(200, 300)));
        effect.release();
    }

    /** Images left on screen by a preset with more images are still drawn after a switch to one image. */
    @Test
    public void fingerTrailSwitchesToAPresetWithFewerImages() {
        FingerJalraRo effect = new FingerJalraRo(context);
        effect.applyItem(fingerPreset("fireworks2"));
        // Eight downs 50 px apart, from x=60 to x=410, each add a particle while fireworks2 is
        // active.
        for (int i = 0; i < 8; i++) {
            effect.onTouch(event(MotionEvent.ACTION_DOWN, 60 + 50 * i, 300), new int[2]);
        }
        // Switching to cute1 before drawing must neither drop nor break the eight particles
        // already on screen.
        effect.applyItem(fingerPreset("cute1"));
        effect.draw(new Canvas(frame));
        assertEquals(8, effect.particles.size());
        effect.release();
    }

    private static FingerItem fingerPreset(String name) {
        for (Object item : FingerPresets.getItems()) {
            if (((FingerItem) item).name.equals(name)) return (FingerItem) item;
        }
        // Returns null when no preset has the name; callers pass the result straight to applyItem.
        return null;
    }

    @Test
    public void newtonsCradleHangsItsBalls() {
        ExtraEffect cradle = new ExtraEffect(context);
        cradle.load(new NewtonCradleItem());
        cradle.onSurfaceChanged(540, 960);
        cradle.draw(new Canvas(frame));
        // the middle ball always hangs straight down, a quarter of the height below the bar
        assertNotEquals(0, Color.alpha(frame.getPixel(270, 960 / 5 + 960 / 4)));
        cradle.release();
    }

    /** A video wallpaper plays on the surface while it is shown and pauses while hidden. */
    @Test
    public void videoPlaysOnTheWallpaperSurface() {
        String path = "/sdcard/wallpaper.mp4";
        // Registers media info for the path with a 5000 ms duration and no preparation delay, so
        // the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        VideoItem item = new VideoItem("custom_video_wallpaper");
        item.setFilePaths(new String[]{path});
        VideoEffectA video = new VideoEffectA(context);
        video.load(item);
        video.setSurfaceHolder(new SurfaceView(context).getHolder());
        video.onSurfaceCreated();
        assertTrue(video.player.isPlaying());
        video.onInvisible();
        assertFalse(video.player.isPlaying());
        video.release();
    }

    private MotionEvent event(int action, float x, float y) {
        // Down time and event time are both the current uptime; x and y are view pixels and meta
        // state is 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private int paintedPixels() {
        int count = 0;
        // Samples every fourth pixel in each direction, 135 x 240 = 32400 points, and counts those
        // with nonzero alpha.
        for (int y = 0; y < frame.getHeight(); y += 4) {
            for (int x = 0; x < frame.getWidth(); x += 4) {
                if (Color.alpha(frame.getPixel(x, y)) != 0) count++;
            }
        }
        return count;
    }
}
