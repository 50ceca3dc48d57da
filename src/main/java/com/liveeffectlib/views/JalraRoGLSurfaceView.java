package com.liveeffectlib.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.liveeffectlib.JalraRoItem;

import java.io.File;
import java.util.ArrayList;

import app.livewallpaper.EffectRenderer;
import app.livewallpaper.WallpaperEffects;

/**
 * The preview's GL view: draws a wallpaper's effects through the same EffectRenderer the GL
 * wallpaper service uses, so the preview shows what the wallpaper will show.
 */
public class JalraRoGLSurfaceView extends GLSurfaceView {
    public EffectRenderer renderer;
    /** Parallax sensitivity set from the preview's seek bars (0..1). */
    public float sensitivity = 0.5f;

    public JalraRoGLSurfaceView(Context context) {
        this(context, null);
    }

    public JalraRoGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        renderer = new EffectRenderer(context);
        setRenderer(renderer);
    }

    /** Shows the effects of the items given; the renderer swaps them in on its own thread. */
    public void setEffects(ArrayList<JalraRoItem> items) {
        renderer.pendingItems = items;
        renderer.itemsChanged = true;
    }

    /**
     * Shows the effects stored in the folder of the downloaded files; null clears the preview.
     */
    public void setEffectFiles(ArrayList files) {
        ArrayList<JalraRoItem> items = new ArrayList<>();
        if (files != null && !files.isEmpty()) {
            String dir = new File(String.valueOf(files.get(0))).getParent();
            if (dir != null) WallpaperEffects.loadEffects(dir, items);
        }
        setEffects(items);
    }

    public void release() {
        queueEvent(renderer::release);
    }
}
