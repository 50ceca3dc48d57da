package app.livewallpaper;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.cyvoto.CyvoToItem;
import com.liveeffectlib.gif.GifItem;
import com.liveeffectlib.parallax.ParallaxItem;
import com.liveeffectlib.particle.ParticleItem;
import com.liveeffectlib.particle.PictureParticleItem;
import com.liveeffectlib.video.VideoItem;
import com.liveeffectlib.wave.WaveItem;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import live.parallax.ParallaxRenderer;

/**
 * Draws the GL effects of a wallpaper (or of its preview) on the GL thread. New items are handed
 * over as pendingItems with itemsChanged set; the next frame swaps them in there, because GL
 * objects can only be made and freed on that thread.
 */
public final class EffectRenderer implements GLSurfaceView.Renderer {
    public Context context;
    /** The EffectFactory of each effect drawn, background first. */
    public ArrayList effects;
    public ArrayList pendingItems;
    public volatile boolean itemsChanged;
    public float parallaxSensitivityX = 0.5f;
    public float parallaxSensitivityY = 0.5f;
    /** When the last frame was drawn; 0 makes the next frame's delta 0. */
    public long lastDrawTime;
    public int width;
    public int height;

    public EffectRenderer(Context context) {
        this.context = context;
    }

    /** The EffectFactory category that draws the item through GL, or -1 for a canvas-only item. */
    public static int categoryOf(JalraRoItem item) {
        if (item instanceof ParticleItem || item instanceof PictureParticleItem) return 0;
        if (item instanceof WaveItem) return 1;
        if (item instanceof GifItem) return 8;
        if (item instanceof BackgroundItem) return 9;
        if (item instanceof ParallaxItem) return 11;
        if (item instanceof CyvoToItem) return 13;
        if (item instanceof VideoItem) return 15;
        return -1;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        if (effects != null) {
            for (Object factory : effects) {
                JalraRo effect = ((EffectFactory) factory).effect;
                if (effect != null) effect.onSurfaceCreated();
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        this.width = width;
        this.height = height;
        if (effects != null) {
            for (Object factory : effects) {
                JalraRo effect = ((EffectFactory) factory).effect;
                if (effect != null) effect.onSurfaceChanged(width, height);
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (itemsChanged) {
            swapInPendingItems();
        }
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        long now = System.currentTimeMillis();
        float delta = lastDrawTime == 0 ? 0f : (now - lastDrawTime) / 1000f;
        lastDrawTime = now;
        if (effects == null) return;
        for (Object factory : effects) {
            JalraRo effect = ((EffectFactory) factory).effect;
            if (effect != null) {
                effect.frameDelta = delta;
                effect.drawFrame();
            }
        }
    }

    /** Releases the current effects and builds one for each pending item that draws through GL. */
    public void swapInPendingItems() {
        itemsChanged = false;
        ArrayList items = pendingItems;
        pendingItems = null;
        releaseEffects();
        effects = new ArrayList();
        if (items == null) return;
        for (Object o : items) {
            JalraRoItem item = (JalraRoItem) o;
            int category = categoryOf(item);
            if (category < 0) continue;
            EffectFactory factory = new EffectFactory(context, category, item);
            JalraRo effect = factory.effect;
            if (effect == null) continue;
            if (effect instanceof ParallaxRenderer) {
                ((ParallaxRenderer) effect).scaleX = parallaxSensitivityX;
                ((ParallaxRenderer) effect).scaleY = parallaxSensitivityY;
            }
            effect.onSurfaceCreated();
            if (width > 0 && height > 0) effect.onSurfaceChanged(width, height);
            effects.add(factory);
        }
    }

    public void releaseEffects() {
        if (effects == null) return;
        for (Object factory : effects) {
            JalraRo effect = ((EffectFactory) factory).effect;
            if (effect != null) effect.release();
            ((EffectFactory) factory).effect = null;
        }
        effects = null;
    }

    public void release() {
        releaseEffects();
        context = null;
    }
}
