/*
 * Tests the photo animation screen end to end. The activity asks for a photo when it starts; the
 * test answers with a blue 80 by 120 test photo. Saving writes the wallpaper files and preferences
 * and asks for the GL live wallpaper service. The test then starts that service's engine and draws
 * frames to check that its renderer builds the photo effect.
 */
package com.liveeffectlib.cyvoto;

import com.model.creative.launcher.TestHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.cyvoto.CyvoToRenderer;
import app.livewallpaper.EffectFactory;
import app.livewallpaper.WallpaperEffects;
import app.util5.AppUtils;
import app.wallpaper.GlWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class CyvoToActivityTest {

    /**
     * Runs after each test, including a failing one.
     */
    @After
    public void stopService() {
        GlLiveWallpaperServices.running = false; // the GL engine leaves it set
    }

    /** The photo animation: the picked photo is saved with its anchors as a type-3 wallpaper, which the GL service is asked to run. */
    @Test
    public void pickedPhotoIsSavedAsAGlWallpaper() {
        Uri photo = TestHome.photo("content://media/images/5", 80, 120, Color.BLUE);

        CyvoToActivity activity = Robolectric.buildActivity(CyvoToActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The activity's first request is the document picker; receiveResult hands back the test
        // photo as the picked image.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        activity.binding.saveImage.performClick();
        assertTrue(activity.isFinishing());
        // The saved wallpaper name selects the effect directory checked below.
        String name = AppUtils.getPrefs(activity).getString("pref_live_wallpaper_name", null);
        assertEquals(3, AppUtils.getPrefs(activity).getInt("pref_live_wallpaper_type", 0));
        File dir = new File(WallpaperEffects.getEffectDir(activity, name));
        assertTrue(new File(dir, "back.jpg").exists());
        assertTrue(new File(dir, "cfg.txt").exists());
        // The next started activity carries the live wallpaper component, which must be the GL
        // service.
        ComponentName service = shadow.getNextStartedActivity().getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(GlLiveWallpaperServices.class.getName(), service.getClassName());

        // The system starts the GL service: its renderer builds the photo animation and draws it.
        GlWallpaperEngine engine = (GlWallpaperEngine) Robolectric.setupService(GlLiveWallpaperServices.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // A 540 by 960 surface is given before drawing, and two frames are then drawn.
        engine.renderer.onSurfaceChanged(null, 540, 960);
        engine.renderer.onDrawFrame(null);
        engine.renderer.onDrawFrame(null);
        // The last effect in the renderer's list is checked for the photo animation renderer.
        Object animation = engine.renderer.effects.get(engine.renderer.effects.size() - 1);
        assertTrue(((EffectFactory) animation).effect instanceof CyvoToRenderer);
        engine.onDestroy();
    }
}
