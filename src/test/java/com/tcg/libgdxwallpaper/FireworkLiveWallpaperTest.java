/*
 * Runs the firework wallpaper's FireworkScene on libGDX's headless backend under Robolectric, with
 * Gdx.gl set to a dynamic proxy that answers every GL20 call and counts draws. Each test makes a
 * HeadlessApplication and writes 8 by 8 PNG images where the scene reads them. It calls create and
 * render directly on the test thread and exits the application in finally. The checks cover stage
 * actors, the pending launch list, draw counts, and Texture.getNumManagedTextures across resume
 * and dispose. The second test uses the headless app's runnable queue to show a background change
 * is applied on that thread.
 */
package com.tcg.libgdxwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.firework.FireworkScene;
import app.firework.ParticleParams;
import app.firework.FireworkWallpaperEngine;

/** The firework wallpaper's scene on libGDX's headless backend; GL calls go to a counting stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FireworkLiveWallpaperTest {

    /** Answers every GL call: names and shaders compile and link; glDraw* calls are counted. */
    private static GL20 countingGl(AtomicInteger draws) {
        // A proxy on GL20 answers all of the interface's methods through one handler instead of
        // implementing each.
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, m, args) -> {
            String name = m.getName();
            // Any method named glDraw, such as glDrawArrays or glDrawElements, counts as one draw.
            if (name.startsWith("glDraw")) draws.incrementAndGet();
            // Query methods ending in iv write into their last IntBuffer argument, with the
            // parameter name at args[1], as in glGetShaderiv(shader, pname, params). Compile and
            // link status read 1 so shader setup succeeds; any other parameter reads 0.
            if (args != null && args[args.length - 1] instanceof IntBuffer && name.endsWith("iv")) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[args.length - 1]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            Class<?> type = m.getReturnType();
            // Every int result is 1, so generated and created handles are non-zero, except
            // glGetError, which gives 0 for no error. Booleans are false, strings empty and
            // everything else null.
            if (type == int.class) return name.equals("glGetError") ? 0 : 1;
            if (type == boolean.class) return false;
            if (type == String.class) return "";
            return null;
        });
    }

    /**
     * The service's scene with its engine, on the data folder the wallpaper reads: the background and
     * textures load, a round of launches puts rockets on the stage and frames draw them; once the engine
     * pauses, a frame draws the background alone.
     */
    @Test
    public void sceneLaunchesFireworksAndDrawsOnlyTheBackgroundWhenPaused() throws Exception {
        // The headless app sets Gdx.app, Gdx.files and the other Gdx statics; the test then
        // replaces Gdx.graphics and Gdx.gl with its own.
        HeadlessApplication gdx = new HeadlessApplication(new ApplicationAdapter() {});
        try {
            // A fixed 1080 by 1920 size and a 0.1 s frame time, so each render advances the scene
            // by a tenth of a second.
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return 1080; }
                @Override public int getHeight() { return 1920; }
                @Override public float getDeltaTime() { return 0.1f; }
            };
            AtomicInteger draws = new AtomicInteger();
            Gdx.gl = Gdx.gl20 = countingGl(draws);

            FireworkLiveWallpaper service = Robolectric.setupService(FireworkLiveWallpaper.class);
            FireworkWallpaperEngine engine = (FireworkWallpaperEngine) service.onCreateEngine();
            // This is the folder passed to the scene constructor below: the external files
            // directory plus /.data/firework.
            File dir = new File(service.getExternalFilesDir(null), ".data/firework");
            dir.mkdirs();
            Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
            // The same pixmap is written under all eight names, back.jpg included; the six bundle
            // files match the six bundle textures asserted after create.
            for (String image : new String[]{"bundle1.png", "bundle2.png", "bundle3.png", "bundle4.png", "bundle5.png",
                    "bundle6.png", "kaboom.png", "back.jpg"}) {
                PixmapIO.writePNG(new FileHandle(new File(dir, image)), pixmap);
            }
            pixmap.dispose();
            // As onCreateApplication makes it; libGDX then calls create and render on the GL thread.
            FireworkScene scene = new FireworkScene(service, service.getExternalFilesDir(null) + "/.data/firework");
            // The scene shares the service's engine field, so pausing engine below can reach the
            // scene's next render.
            scene.engine = service.engine;
            scene.create();
            assertEquals(6, scene.bundleTextures.size());
            assertNotNull(scene.kaboomTexture);
            // Right after create the stage holds one actor; the launches arrive later through the
            // main looper.
            assertEquals(1, scene.stage.getActors().size);

            // Four seconds of main-looper time let launch rounds run: more than three actors on
            // stage and a non-empty mPendingAddList.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertTrue(scene.stage.getActors().size > 3);
            assertTrue(scene.mPendingAddList.size() > 0);
            // One render drains mPendingAddList and issues more than one draw call.
            scene.render();
            assertTrue(scene.mPendingAddList.isEmpty());
            assertTrue(draws.get() > 1);

            // After the pause the counter is reset, so the next render's count stands alone:
            // exactly one draw, the background.
            engine.onPause();
            draws.set(0);
            scene.render();
            assertEquals(1, draws.get());
            scene.dispose();
        } finally {
            gdx.exit();
        }
    }

    /** A background picked while the scene runs is loaded on the GL thread; the main thread leaves the stage alone. */
    @Test
    public void aBackgroundPickedWhileRunningLoadsOnTheGlThread() throws Exception {
        HeadlessApplication gdx = new HeadlessApplication(new ApplicationAdapter() {});
        try {
            Gdx.gl = Gdx.gl20 = countingGl(new AtomicInteger());
            FireworkLiveWallpaper service = Robolectric.setupService(FireworkLiveWallpaper.class);
            File image = new File(service.getCacheDir(), "picked.png");
            Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
            PixmapIO.writePNG(new FileHandle(image), pixmap);
            pixmap.dispose();
            // With this folder, create leaves the stage empty, as asserted once the preference
            // changes.
            FireworkScene scene = new FireworkScene(service, service.getFilesDir().getPath());
            scene.create();
            CountDownLatch glBusy = new CountDownLatch(1);
            // Blocks the headless app's loop thread on glBusy, so whatever the preference change
            // queues for that thread has to wait.
            gdx.postRunnable(() -> { try { glBusy.await(); } catch (InterruptedException ignored) { } });
            // The background is picked while that thread is blocked; the stage staying at 0 shows
            // the main thread added nothing itself.
            PreferenceManager.getDefaultSharedPreferences(service).edit().putString("firework_bg_url", image.getPath()).commit();
            assertEquals(0, scene.stage.getActors().size);
            glBusy.countDown();
            // Runnables run in the order posted, so once frame counts down within 10 s, the
            // background load queued before it has run.
            CountDownLatch frame = new CountDownLatch(1);
            gdx.postRunnable(frame::countDown);
            assertTrue(frame.await(10, TimeUnit.SECONDS));
            assertEquals(1, scene.stage.getActors().size);
        } finally {
            gdx.exit();
        }
    }

    /** Writes the images the scene loads into the wallpaper's data folder. */
    private static File fireworkData(FireworkLiveWallpaper service) {
        // Same images as the first test plus spark.png, which the emitter template in the last
        // test names.
        File dir = new File(service.getExternalFilesDir(null), ".data/firework");
        dir.mkdirs();
        Pixmap pixmap = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
        for (String image : new String[]{"bundle1.png", "bundle2.png", "bundle3.png", "bundle4.png", "bundle5.png",
                "bundle6.png", "kaboom.png", "back.jpg", "spark.png"}) {
            PixmapIO.writePNG(new FileHandle(new File(dir, image)), pixmap);
        }
        pixmap.dispose();
        return dir;
    }

    /** Each resume reloads the background and frees the one it replaces; dispose frees every texture the scene loaded. */
    @Test
    public void resumesKeepOneBackgroundTextureAndDisposeFreesThemAll() throws Exception {
        HeadlessApplication gdx = new HeadlessApplication(new ApplicationAdapter() {});
        try {
            Gdx.gl = Gdx.gl20 = countingGl(new AtomicInteger());
            FireworkLiveWallpaper service = Robolectric.setupService(FireworkLiveWallpaper.class);
            FireworkScene scene = new FireworkScene(service, fireworkData(service).getPath());
            scene.create();
            // Texture counts managed textures per application: nine files are written and create
            // loads eight.
            int loaded = Texture.getNumManagedTextures();
            assertEquals(8, loaded);
            // Three pause and resume cycles each reload the background; the count would grow by
            // one a cycle if the replaced texture stayed.
            for (int i = 0; i < 3; i++) {
                scene.pause();
                scene.resume();
            }
            // Still one actor, so each reloaded background replaces the old one instead of being
            // added.
            assertEquals(1, scene.stage.getActors().size);
            assertEquals(loaded, Texture.getNumManagedTextures());
            scene.dispose();
            assertEquals(0, Texture.getNumManagedTextures());
        } finally {
            gdx.exit();
        }
    }

    /** Queued shots of one emitter file and image folder share one loaded template; dispose frees its image. */
    @Test
    public void shotsOfOneEmitterLoadItsImageOnce() throws Exception {
        HeadlessApplication gdx = new HeadlessApplication(new ApplicationAdapter() {});
        try {
            Gdx.gl = Gdx.gl20 = countingGl(new AtomicInteger());
            FireworkLiveWallpaper service = Robolectric.setupService(FireworkLiveWallpaper.class);
            File dir = fireworkData(service);
            // A template with one emitter whose image is spark.png, saved below under two file
            // names.
            ParticleEffect template = new ParticleEffect();
            ParticleEmitter emitter = new ParticleEmitter();
            emitter.setName("spark");
            emitter.setImagePaths(Array.with("spark.png"));
            template.getEmitters().add(emitter);
            for (String name : new String[]{"high_fire.p", "low_fire.p"}) {
                try (Writer out = new FileWriter(new File(dir, name))) {
                    template.save(out);
                }
            }
            FireworkScene scene = new FireworkScene(service, dir.getPath());
            scene.create();
            int loaded = Texture.getNumManagedTextures();
            for (int i = 0; i < 3; i++) {
                // Each shot names the same folder, with a duration of 2000, scale 0.5 and position
                // 540, 100.
                ParticleParams shot = new ParticleParams();
                shot.path = dir.getPath();
                shot.duration = 2000;
                shot.scale = 0.5f;
                shot.position = new int[]{540, 100};
                scene.mPendingAddList.add(shot);
                scene.render();
                // Each render takes the queued shot off mPendingAddList before the next one is
                // added.
                assertTrue(scene.mPendingAddList.isEmpty());
            }
            // Three shots added exactly one texture, so the spark image loaded once and is shared.
            assertEquals(loaded + 1, Texture.getNumManagedTextures());
            scene.dispose();
            // dispose also frees the shared spark texture, bringing the count back to 0.
            assertEquals(0, Texture.getNumManagedTextures());
        } finally {
            gdx.exit();
        }
    }
}
