/*
 * Drives both wallpaper services the way the system would: the editor saves an effect and names a
 * service, the test creates that service and its engine, and then later saves must reach the
 * running engine. The canvas engine keeps its built effects as factories in items. The GL engine
 * first queues saved items in its renderer's pendingItems and builds them into effects on a draw.
 * Each test checks that an effect is built, drawn, resized and released, with the effect field set
 * to null once it goes. The static running flags and the gravity sensor singleton are shared
 * between tests, so they are reset after or before use.
 */
package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.finger.FingerItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import app.effect.finger.FingerJalraRo;
import app.effect.finger.FingerPresets;
import app.extra.ExtraEffect;
import app.lighting.BreathLightDrawer;
import app.lighting.MarqueeBorder;
import app.sensor.GravitySensor;
import app.video.VideoEffectB;
import live.parallax.ParallaxRenderer;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.WallpaperEffects;
import app.util.AppUtils;
import app.wallpaper.GlWallpaperEngine;
import app.valvarex.ValvaRexDrawable;
import app.wallpaper.JalraRoEngine;
import footprint.FootPrintEffect;
import waterdrop.WaterDropEffect;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServicesTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void stopServices() {
        // The running flags are static, so they outlive a test. Without this reset, a later save
        // could find a service still marked running and finish the editor instead of opening the
        // picker.
        LiveWallpaperServices.running = false;
        GlLiveWallpaperServices.running = false;
    }

    /**
     * Saves a single effect in slot 0 and returns the editor, so callers can check which activity
     * it started or whether it finished.
     */
    private static EditActivity saveEffect(JalraRoItem effect) {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        editor.effectContainer.setEffectItem(effect, 0);
        editor.save();
        // Idling the main looper runs the work the save queued there, so the engine or editor can
        // be checked right after this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** The canvas service as the system starts it for the chosen wallpaper, with its engine created. */
    private static JalraRoEngine runningEngine() {
        // The service is created and set up, then asked for an engine; the engine is given its
        // surface holder as the system would.
        LiveWallpaperServices service = Robolectric.setupService(LiveWallpaperServices.class);
        JalraRoEngine engine = (JalraRoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        return engine;
    }

    /**
     * Scans the engine's items and returns the first factory whose effect is of the given class,
     * or null if none matches. A released factory has a null effect, so it never matches; the
     * tests use this to check that an old effect is gone.
     */
    private static EffectFactory effectOf(JalraRoEngine engine, Class<?> type) {
        for (Object factory : engine.items) {
            if (type.isInstance(((EffectFactory) factory).effect)) return (EffectFactory) factory;
        }
        return null;
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        // Each item is cast to JalraRoItem, so an item of any other type would throw
        // ClassCastException.
        for (Object item : items) names.add(((JalraRoItem) item).name);
        return names;
    }

    /** Set from the editor: the canvas service runs the saved effect, draws its frames, and takes the next save while it runs. */
    @Test
    public void engineRunsTheSavedEffectAndReloadsTheNext() {
        EditActivity editor = saveEffect(WallpaperEffects.getWaterDropEffects().get(1)); // the "bird" water drop
        // The save's started intent names the live wallpaper component; for this water drop it is
        // the canvas service.
        ComponentName chosen = shadowOf(editor).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperServices.class.getName(), chosen.getClassName());

        // The system starts the chosen service, takes an engine and gives it a surface.
        LiveWallpaperServices service = Robolectric.setupService(LiveWallpaperServices.class);
        JalraRoEngine engine = (JalraRoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(LiveWallpaperServices.running);
        EffectFactory drop = effectOf(engine, WaterDropEffect.class);
        // The flag is private, so it is set by reflection; the test needs the frames below to run
        // on the surface.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        // The surface is 540 wide by 960 high, as on a portrait phone.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
        // Cleared first, so that the check after the frames shows the frames themselves set it up.
        drop.released = false;
        engine.drawFrame();
        engine.drawFrame();
        assertTrue("the frame set the effect up on the surface", drop.released);
        assertTrue(engine.frameDelta > 0);

        // A footprint effect saved while it runs: the engine swaps its items without a restart.
        EditActivity next = saveEffect(WallpaperEffects.getWaterDropEffects().get(9));
        // While the service runs, the save finishes the editor instead of going to the picker. The
        // engine has already swapped its effects, so no restart is needed.
        assertTrue(next.isFinishing());
        assertNotNull(effectOf(engine, FootPrintEffect.class));
        assertNull(effectOf(engine, WaterDropEffect.class));
        // Destroying the engine clears the static running flag.
        engine.onDestroy();
        assertFalse(LiveWallpaperServices.running);
    }

    /** A particle wallpaper runs in the GL service: its engine starts with the saved effect, reports running and takes the next save. */
    @Test
    public void glEngineStartsAndReportsRunning() {
        EditActivity editor = saveEffect(WallpaperEffects.getWeatherEffects().get(1)); // rain
        ComponentName chosen = shadowOf(editor).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // A rain item is sent to the GL service, not the canvas one.
        assertEquals(GlLiveWallpaperServices.class.getName(), chosen.getClassName());

        GlLiveWallpaperServices service = Robolectric.setupService(GlLiveWallpaperServices.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The service counts as active when checked by its class name.
        assertTrue(AppUtils.isWallpaperServiceActive(service, GlLiveWallpaperServices.class.getName()));
        // The saved item waits by name in the renderer's pending list until the renderer draws a
        // frame.
        assertTrue(names(engine.renderer.pendingItems).contains("rain"));

        EditActivity next = saveEffect(WallpaperEffects.getWeatherEffects().get(2));
        assertTrue(next.isFinishing());
        // The next save replaces the pending items instead of adding to them, so rain is no longer
        // among them.
        assertTrue(names(engine.renderer.pendingItems).contains(WallpaperEffects.getWeatherEffects().get(2).name));
        assertFalse(names(engine.renderer.pendingItems).contains("rain"));
        engine.onDestroy();
        // once the system has destroyed it, the next save opens the picker again
        assertNotNull(shadowOf(saveEffect(WallpaperEffects.getWeatherEffects().get(1))).getNextStartedActivity());
    }

    /**
     * Each canvas effect the editor offers, saved while the wallpaper runs: the engine builds it, sets it up
     * and draws its frames without error, takes a new size, and releases it when the next one loads.
     */
    @Test
    public void everyCanvasEffectDrawsResizesAndReleases() {
        // One engine runs the whole loop, so each save replaces the effect from the save before.
        JalraRoEngine engine = runningEngine();
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
        // Each row pairs an item the editor offers with the class its built effect must be.
        Object[][] effects = {
                {WallpaperEffects.getRgbLightEffects().get(1), MarqueeBorder.class},
                {WallpaperEffects.getBreathLightEffects().get(1), BreathLightDrawer.class},
                {WallpaperEffects.getWaterDropEffects().get(1), WaterDropEffect.class},
                {WallpaperEffects.getWaterDropEffects().get(8), ValvaRexDrawable.class},
                {WallpaperEffects.getWaterDropEffects().get(9), FootPrintEffect.class},
                {WallpaperEffects.getPendulumEffects().get(1), ExtraEffect.class}};
        // The factory from the previous row; its effect must be null once the next item loads.
        EffectFactory previous = null;
        // The real error stream is kept so it can be restored after each capture.
        PrintStream err = System.err;
        for (Object[] effect : effects) {
            saveEffect((JalraRoItem) effect[0]);
            EffectFactory factory = effectOf(engine, (Class<?>) effect[1]);
            assertNotNull(((JalraRoItem) effect[0]).name, factory);
            if (previous != null) assertNull("released", previous.effect);
            ByteArrayOutputStream errors = new ByteArrayOutputStream();
            // Output to stderr while drawing is captured, and the check below needs it to be
            // empty.
            System.setErr(new PrintStream(errors));
            try {
                engine.drawFrame();
                // Switching to landscape between two frames checks that the effect handles a new
                // size.
                engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 960, 540);
                engine.drawFrame();
            } finally {
                // Restored in finally, so a throwing frame does not leave stderr redirected for
                // the tests that follow.
                System.setErr(err);
            }
            // Expected "" against the captured text, with the item name as the message, so any
            // stderr output fails the check for that effect.
            assertEquals(((JalraRoItem) effect[0]).name, "", errors.toString());
            // A canvas with no bitmap; Robolectric's shadow records the calls made on it.
            Canvas canvas = new Canvas();
            factory.effect.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            // Any recorded drawing counts: the text description, or the line or circle paint
            // history. A total of zero means the effect drew nothing.
            assertTrue(((JalraRoItem) effect[0]).name + " draws", drawn.getDescription().length()
                    + drawn.getLinePaintHistoryCount() + drawn.getCirclePaintHistoryCount() > 0);
            // Back to portrait, so the next effect starts at the same 540x960 size.
            engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
            previous = factory;
        }
        engine.onDestroy();
        // Destroying the engine also releases the effect that was loaded last.
        assertNull(previous.effect);
    }

    /** The editor's edge and breath lights, tuned in their settings and saved while the wallpaper runs: the engine loads them as tuned. */
    @Test
    public void tunedLightsReachTheRunningWallpaper() {
        JalraRoEngine engine = runningEngine();
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Clicking a light in container 4 starts its settings screen; tune reads that started
        // intent next.
        editor.effectContainer.containers.get(4).onEffectClicked(WallpaperEffects.getRgbLightEffects().get(1));
        tune(editor, RGBLightSettingActivity.class, com.liveeffectlib.R.id.width_bar, 24);
        editor.effectContainer.containers.get(5).onEffectClicked(WallpaperEffects.getBreathLightEffects().get(1));
        // A length bar at 50 gives a length ratio of 0.5.
        tune(editor, BreathLightSettingActivity.class, com.liveeffectlib.R.id.length_bar, 50);
        // Both tuned lights are saved in one save while the canvas engine runs.
        editor.save();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        // The width bar value of 24 reaches the running border as its stroke width.
        assertEquals(24, ((MarqueeBorder) effectOf(engine, MarqueeBorder.class).effect).strokeWidth);
        assertEquals(0.5f, ((BreathLightDrawer) effectOf(engine, BreathLightDrawer.class).effect).lengthRatio, 0.001f);
    }

    /** Opens the settings screen the editor started, moves one bar and leaves it. */
    private static void tune(EditActivity editor, Class<? extends Activity> settings, int bar, int progress) {
        // This must be the settings screen the click just started, so each tune call has to follow
        // its click.
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(settings.getName(), open.getComponent().getClassName());
        // The settings activity is built from the editor's intent, so it edits the light the
        // editor sent.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(settings, open).setup();
        controller.get().<SeekBar>findViewById(bar).setProgress(progress);
        controller.get().finish();
        // Finishing and then pausing, stopping and destroying takes the screen through the steps
        // where its settings are saved and sent.
        controller.pause().stop().destroy();
        // Runs the work the closing screen queued, so the editor has the tuned light before it
        // saves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A saved water drop whose picture has gone from the wallpaper's folder: the wallpaper still starts, its drop sized to the surface. */
    @Test
    public void aWaterDropWhosePictureIsGoneStillRuns() {
        saveEffect(WallpaperEffects.getWaterDropEffects().get(1));
        Context context = RuntimeEnvironment.getApplication();
        String name = app.util5.AppUtils.getPrefs(context).getString("pref_live_wallpaper_name", "");
        // Exactly one PNG is expected in the saved folder, and it is deleted to stand for the lost
        // picture.
        File[] pictures = new File(WallpaperEffects.getEffectDir(context, name)).listFiles((dir, file) -> file.endsWith(".png"));
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].delete());
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no file, no bitmap
        JalraRoEngine engine = runningEngine();
        // No frame is drawn before the effect is read here; setting the size is enough to reach
        // it.
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
        WaterDropEffect drop = (WaterDropEffect) effectOf(engine, WaterDropEffect.class).effect;
        drop.draw(new Canvas());
        assertNull(drop.bitmapHolder);
        // The radius comes from the 540 width: 540 * 4 = 2160, / 10 = 216, / 2 = 108 in integer
        // arithmetic.
        assertEquals(540 * 4 / 10 / 2, drop.radius); // a drop of the default size, untextured
    }

    /** Touches on the running wallpaper reach its effects: the water drop takes the touch, the finger trail drops an image under the finger. */
    @Test
    public void touchEffectsReactToTouches() throws Exception {
        // The config is written directly rather than through the editor, so two touch effects can
        // share one wallpaper.
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<JalraRoItem> effects = new ArrayList<>();
        effects.add(WallpaperEffects.getWaterDropEffects().get(1));
        // Only the preset named cute1 is added. If there were no such preset, effectOf would
        // return null and the cast of its effect would throw.
        for (Object item : FingerPresets.getItems()) {
            if (((FingerItem) item).name.equals("cute1")) effects.add((FingerItem) item);
        }
        WallpaperEffects.saveEffectConfig(context, WallpaperEffects.getEffectDir(context, "touch"), effects);
        // Selecting the folder name "touch" makes the engine load this config when it starts.
        app.util5.AppUtils.saveString(app.util5.AppUtils.getPrefs(context), "pref_live_wallpaper_name", "touch");
        JalraRoEngine engine = runningEngine();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
        WaterDropEffect drop = (WaterDropEffect) effectOf(engine, WaterDropEffect.class).effect;
        FingerJalraRo trail = (FingerJalraRo) effectOf(engine, FingerJalraRo.class).effect;
        long now = SystemClock.uptimeMillis();
        // A down event at (40, 900) and then a move to (50, 900), both with the same time and no
        // meta state.
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 40, 900, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, 900, 0));
        assertNotNull(drop.touchPoint);
        // After one down and one move, the trail holds exactly one image.
        assertEquals(1, trail.particles.size());
    }

    /**
     * Each GL effect the editor offers (particles, ripple, picture series), saved while the GL
     * wallpaper runs: the renderer builds it on its next frame, draws, takes a new size, and releases it
     * when the next one comes.
     */
    @Test
    public void everyGlEffectBuildsDrawsResizesAndReleases() {
        // The offered list is every weather, ambient, leaf and petal item, plus water drop item
        // 11.
        ArrayList<JalraRoItem> offered = new ArrayList<>(WallpaperEffects.getWeatherEffects());
        offered.addAll(WallpaperEffects.getAmbientEffects());
        offered.addAll(WallpaperEffects.getLeafEffects());
        offered.addAll(WallpaperEffects.getPetalEffects());
        offered.add(WallpaperEffects.getWaterDropEffects().get(11));
        GlLiveWallpaperServices service = Robolectric.setupService(GlLiveWallpaperServices.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // The renderer is called directly with a null GL object, so its size and draw work run
        // without a real GL context.
        engine.renderer.onSurfaceChanged(null, 540, 960);
        EffectFactory previous = null;
        for (JalraRoItem item : offered) {
            // A "none" item only empties a slot, so there is nothing to build.
            if ("none".equals(item.name)) continue;
            saveEffect(item);
            // The pending item becomes an effect on this frame.
            engine.renderer.onDrawFrame(null);
            // The last entry in the renderer's effects is taken as the one the latest save built.
            EffectFactory built = (EffectFactory) engine.renderer.effects.get(engine.renderer.effects.size() - 1);
            assertNotNull(item.name, built.effect);
            // The message is the current item's name, because the previous effect must be released
            // when this one loads.
            if (previous != null) assertNull(item.name, previous.effect);
            engine.renderer.onDrawFrame(null);
            engine.renderer.onSurfaceChanged(null, 960, 540);
            engine.renderer.onDrawFrame(null);
            engine.renderer.onSurfaceChanged(null, 540, 960);
            previous = built;
        }
        engine.onDestroy();
    }

    /** The GL service started for a downloaded wallpaper of the given type, as its apply step leaves the prefs. */
    private static GlWallpaperEngine glEngineFor(String name, int type) {
        // The type and name are written as the apply step leaves them, with no editor save.
        Context context = RuntimeEnvironment.getApplication();
        app.util5.AppUtils.saveInt(app.util5.AppUtils.getPrefs(context), "pref_live_wallpaper_type", type);
        app.util5.AppUtils.saveString(app.util5.AppUtils.getPrefs(context), "pref_live_wallpaper_name", name);
        GlLiveWallpaperServices service = Robolectric.setupService(GlLiveWallpaperServices.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.renderer.onSurfaceChanged(null, 540, 960);
        // One frame makes the renderer build the effect, so callers can read effects.get(0) right
        // away.
        engine.renderer.onDrawFrame(null);
        return engine;
    }

    /** A parallax wallpaper (type 1, picture layers): the GL engine builds it, draws its layers, follows the gravity sensor's tilt, resizes and releases. */
    @Test
    public void parallaxWallpaperFollowsGravityTilt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(WallpaperEffects.getEffectDir(context, "parallax1"));
        dir.mkdirs();
        // Two 20x30 blue layers are written as PNG files into the wallpaper's folder.
        for (String layer : new String[]{"a_back.png", "b_front.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            try (FileOutputStream out = new FileOutputStream(new File(dir, layer))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        // The gravity sensor is added to the shadow sensor manager so a listener can find it.
        shadowOf(sensors).addSensor(gravity);
        // The singleton is static, so it is cleared to keep an instance from an earlier test from
        // being reused.
        GravitySensor.instance = null;
        GlWallpaperEngine engine = glEngineFor("parallax1", 1);
        EffectFactory built = (EffectFactory) engine.renderer.effects.get(0);
        ParallaxRenderer parallax = (ParallaxRenderer) built.effect;
        assertEquals(2, parallax.layers.size());
        assertTrue(parallax.layers.get(0).ready);

        // Tilted half a g to the side: with the default sensitivity 0.5 the layers shift by a quarter.
        shadowOf(GravitySensor.instance.sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(gravity, new float[]{4.9f, 0f, 9.8f}).build());
        // The tilt reading is applied on the next frame.
        engine.renderer.onDrawFrame(null);
        assertEquals(0.25f, parallax.smoothedTilt[0], 0.001f);
        engine.renderer.onSurfaceChanged(null, 960, 540);
        engine.renderer.onDrawFrame(null);
        // After the switch to landscape the aspect ratio is 960 / 540, about 1.778.
        assertEquals(960f / 540, parallax.aspectRatio, 0.001f);
        engine.onDestroy();
        assertNull(built.effect);
        // Releasing the effect also removes it from the sensor's listeners.
        assertFalse(GravitySensor.instance.listeners.contains(parallax));
    }

    /** A video wallpaper (type 2) in the GL engine: its clip plays muted and looping, draws, resizes and is released. */
    @Test
    public void videoWallpaperPlaysInTheGlEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(WallpaperEffects.getEffectDir(context, "video1"));
        dir.mkdirs();
        File clip = new File(dir, "clip.mp4");
        // The file is empty. The shadow media player is told the clip lasts 5000 ms with no
        // preparation delay, so it can prepare and play.
        clip.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        GlWallpaperEngine engine = glEngineFor("video1", 2);
        EffectFactory built = (EffectFactory) engine.renderer.effects.get(0);
        VideoEffectB video = (VideoEffectB) built.effect;
        assertTrue(video.player.isPlaying());
        assertTrue(video.player.isLooping());
        engine.renderer.onSurfaceChanged(null, 960, 540);
        engine.renderer.onDrawFrame(null);
        // The video width follows the new 960-wide surface.
        assertEquals(960, video.width);
        engine.onDestroy();
        assertNull(built.effect);
        // Release drops the player as well as the effect.
        assertNull(video.player);
    }
}
