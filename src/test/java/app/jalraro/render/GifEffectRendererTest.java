package app.jalraro.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Looper;
import android.view.MotionEvent;

import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.wallpaper.GlLiveWallpaperServices;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import app.livewallpaper.EffectFactory;
import app.livewallpaper.WallpaperEffects;
import app.wallpaper.GlWallpaperEngine;

@RunWith(RobolectricTestRunner.class)
public class GifEffectRendererTest {

    /** Records the texture bound at each draw call. */
    @Implements(GLES20.class)
    public static class DrawnTextures extends ShadowGLES20 {
        static int bound;
        static final List<Integer> drawn = new ArrayList<>();

        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound = texture;
        }

        @Implementation
        protected static void glDrawArrays(int mode, int first, int count) {
            drawn.add(bound);
        }
    }

    /** The picture GIF saved from the editor: the GL wallpaper's first frame, at the start of the cycle, shows picture 1. */
    @Test
    @Config(shadows = DrawnTextures.class)
    public void firstFrameOfTheCycleShowsTheFirstPicture() {
        GlWallpaperEngine engine = savedGifWallpaper();
        DrawnTextures.drawn.clear();
        engine.renderer.onDrawFrame(null);
        GifEffectRenderer gif = (GifEffectRenderer) ((EffectFactory) engine.renderer.effects.get(engine.renderer.effects.size() - 1)).effect;
        assertTrue(DrawnTextures.drawn.toString(), DrawnTextures.drawn.contains(gif.frameTextures[0]));
        engine.onDestroy();
    }

    /** In the editor, a selected GIF dragged by the scale handle drawn at its top-left corner grows. */
    @Test
    public void scaleHandleAtTopLeftScalesTheGif() {
        GifItem pictures = (GifItem) WallpaperEffects.getWaterDropEffects().get(11);
        GifItem item = new GifItem(pictures.resourceIds, pictures.frameTimes);
        GifEffectRenderer gif = selectedInEditor(item);
        float[] corners = gif.handleCorners;
        touch(gif, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(gif, MotionEvent.ACTION_MOVE, corners[0] * 2, corners[1] * 2);
        assertEquals(2f, item.scale, 0.01f);
    }

    /** The picture GIF saved from the editor as the GL wallpaper, whose engine has its surface. */
    private static GlWallpaperEngine savedGifWallpaper() {
        EditActivity editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        editor.effectContainer.setEffectItem(WallpaperEffects.getWaterDropEffects().get(11), 0);
        editor.save();
        shadowOf(Looper.getMainLooper()).idle();
        GlWallpaperEngine engine = (GlWallpaperEngine) Robolectric.setupService(GlLiveWallpaperServices.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        engine.renderer.onSurfaceChanged(null, 540, 960);
        return engine;
    }

    /** The GIF drawn in the editor and selected by a tap on the picture. */
    private static GifEffectRenderer selectedInEditor(GifItem item) {
        GifEffectRenderer gif = new GifEffectRenderer(Robolectric.buildActivity(EditActivity.class).setup().get());
        gif.setConfigItem(item);
        gif.onSurfaceCreated();
        gif.onSurfaceChanged(540, 960);
        gif.drawFrame();
        touch(gif, MotionEvent.ACTION_DOWN, 0f, 0f);
        touch(gif, MotionEvent.ACTION_UP, 0f, 0f);
        return gif;
    }

    /** A touch at the given GL point, in the view's pixels as the editor hands it on. */
    private static void touch(GifEffectRenderer gif, int action, float glX, float glY) {
        float x = (glX / gif.aspectRatio + 1f) * (gif.viewWidth / 2);
        float y = (1f - glY) * (gif.viewHeight / 2);
        gif.onTouch(MotionEvent.obtain(0, 0, action, x, y, 0), null);
    }

    /** Also keeps the textures and programs alive in the current GL context, and each program used. */
    @Implements(GLES20.class)
    public static class LiveObjects extends DrawnTextures {
        static final Set<Integer> textures = new HashSet<>();
        static final Set<Integer> programs = new HashSet<>();
        static final List<Integer> used = new ArrayList<>();

        @Implementation
        protected static void glGenTextures(int n, int[] ids, int offset) {
            ShadowGLES20.glGenTextures(n, ids, offset);
            for (int i = 0; i < n; i++) textures.add(ids[offset + i]);
        }

        @Implementation
        protected static void glDeleteTextures(int n, int[] ids, int offset) {
            for (int i = 0; i < n; i++) textures.remove(ids[offset + i]);
        }

        @Implementation
        protected static int glCreateProgram() {
            int id = ShadowGLES20.glCreateProgram();
            programs.add(id);
            return id;
        }

        @Implementation
        protected static void glUseProgram(int program) {
            used.add(program);
        }
    }

    /** The GL wallpaper's surface made anew, with a new GL context, shows the GIF again from frames decoded anew. */
    @Test
    @Config(shadows = LiveObjects.class)
    public void gifIsDrawnAgainAfterTheSurfaceIsMadeAnew() {
        GlWallpaperEngine engine = savedGifWallpaper();
        engine.renderer.onDrawFrame(null);
        LiveObjects.textures.clear(); // the old context is gone with all its objects
        engine.renderer.onSurfaceCreated(null, null);
        engine.renderer.onSurfaceChanged(null, 540, 960);
        DrawnTextures.drawn.clear();
        engine.renderer.onDrawFrame(null);
        GifEffectRenderer gif = (GifEffectRenderer) ((EffectFactory) engine.renderer.effects.get(engine.renderer.effects.size() - 1)).effect;
        assertNotNull(gif.frameTextures);
        int shown = DrawnTextures.drawn.get(DrawnTextures.drawn.size() - 1);
        assertTrue(DrawnTextures.drawn.toString(), LiveObjects.textures.contains(shown) && Arrays.stream(gif.frameTextures).anyMatch(t -> t == shown));
        engine.onDestroy();
    }

    /** After the editor's GL context is made anew, the handles of the selected GIF are drawn with textures and a program of the new context. */
    @Test
    @Config(shadows = LiveObjects.class)
    public void handlesAreBuiltAgainInANewContext() {
        GifItem pictures = (GifItem) WallpaperEffects.getWaterDropEffects().get(11);
        GifEffectRenderer gif = selectedInEditor(new GifItem(pictures.resourceIds, pictures.frameTimes));
        LiveObjects.textures.clear(); // the old context is gone with all its objects
        LiveObjects.programs.clear();
        gif.onSurfaceCreated();
        gif.onSurfaceChanged(540, 960);
        DrawnTextures.drawn.clear();
        LiveObjects.used.clear();
        gif.drawFrame();
        assertEquals(4, DrawnTextures.drawn.size()); // the picture and its three handles
        assertTrue(DrawnTextures.drawn.toString(), LiveObjects.textures.containsAll(DrawnTextures.drawn));
        assertTrue(LiveObjects.used.toString(), LiveObjects.programs.containsAll(LiveObjects.used));
    }

    /** A downloaded picture GIF whose second picture is missing keeps no texture, however often it is drawn. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = LiveObjects.class)
    public void missingPictureLeavesNoTextures() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gif");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "1.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GifItem item = WallpaperEffects.parseGif(dir.getPath(), "gif",
                new JSONObject("{\"effectClassResourceList\":[\"1.png\",\"2.png\"],\"gifFrameTimesMs\":[100,100]}"));
        GifEffectRenderer gif = new GifEffectRenderer(RuntimeEnvironment.getApplication());
        gif.setConfigItem(item);
        gif.onSurfaceCreated();
        gif.onSurfaceChanged(540, 960);
        LiveObjects.textures.clear();
        gif.drawFrame();
        gif.drawFrame();
        assertTrue(LiveObjects.textures.toString(), LiveObjects.textures.isEmpty());
    }
}
