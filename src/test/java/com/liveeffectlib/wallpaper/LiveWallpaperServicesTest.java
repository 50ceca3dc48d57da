package com.liveeffectlib.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.PixelFormat;
import android.os.Looper;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.edit.EditActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.livewallpaper.EffectFactory;
import app.livewallpaper.WallpaperEffects;
import app.util.AppUtils;
import app.wallpaper.GlWallpaperEngine;
import app.wallpaper.JalraRoEngine;
import footprint.FootPrintEffect;
import waterdrop.WaterDropEffect;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServicesTest {

    @After
    public void stopServices() {
        LiveWallpaperServices.running = false;
        GlLiveWallpaperServices.running = false;
    }

    private static EditActivity saveEffect(JalraRoItem effect) {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        editor.effectContainer.setEffectItem(effect, 0);
        editor.save();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static EffectFactory effectOf(JalraRoEngine engine, Class<?> type) {
        for (Object factory : engine.items) {
            if (type.isInstance(((EffectFactory) factory).effect)) return (EffectFactory) factory;
        }
        return null;
    }

    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(((JalraRoItem) item).name);
        return names;
    }

    /** Set from the editor: the canvas service runs the saved effect, draws its frames, and takes the next save while it runs. */
    @Test
    public void engineRunsTheSavedEffectAndReloadsTheNext() {
        EditActivity editor = saveEffect(WallpaperEffects.getWaterDropEffects().get(1)); // the "bird" water drop
        ComponentName chosen = shadowOf(editor).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperServices.class.getName(), chosen.getClassName());

        // The system starts the chosen service, takes an engine and gives it a surface.
        LiveWallpaperServices service = Robolectric.setupService(LiveWallpaperServices.class);
        JalraRoEngine engine = (JalraRoEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(LiveWallpaperServices.running);
        EffectFactory drop = effectOf(engine, WaterDropEffect.class);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 540, 960);
        drop.released = false;
        engine.drawFrame();
        engine.drawFrame();
        assertTrue("the frame set the effect up on the surface", drop.released);
        assertTrue(engine.frameDelta > 0);

        // A footprint effect saved while it runs: the engine swaps its items without a restart.
        EditActivity next = saveEffect(WallpaperEffects.getWaterDropEffects().get(9));
        assertTrue(next.isFinishing());
        assertNotNull(effectOf(engine, FootPrintEffect.class));
        assertNull(effectOf(engine, WaterDropEffect.class));
        engine.onDestroy();
        assertFalse(LiveWallpaperServices.running);
    }

    /** A particle wallpaper runs in the GL service: its engine starts with the saved effect, reports running and takes the next save. */
    @Test
    public void glEngineStartsAndReportsRunning() {
        EditActivity editor = saveEffect(WallpaperEffects.getWeatherEffects().get(1)); // rain
        ComponentName chosen = shadowOf(editor).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(GlLiveWallpaperServices.class.getName(), chosen.getClassName());

        GlLiveWallpaperServices service = Robolectric.setupService(GlLiveWallpaperServices.class);
        GlWallpaperEngine engine = (GlWallpaperEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(AppUtils.isWallpaperServiceActive(service, GlLiveWallpaperServices.class.getName()));
        assertTrue(names(engine.renderer.pendingItems).contains("rain"));

        EditActivity next = saveEffect(WallpaperEffects.getWeatherEffects().get(2));
        assertTrue(next.isFinishing());
        assertTrue(names(engine.renderer.pendingItems).contains(WallpaperEffects.getWeatherEffects().get(2).name));
        assertFalse(names(engine.renderer.pendingItems).contains("rain"));
        engine.onDestroy();
    }
}
