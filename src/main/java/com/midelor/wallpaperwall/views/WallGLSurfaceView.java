package com.midelor.wallpaperwall.views;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** GL surface of the wallpaper-wall preview: an OpenGL ES 2 view that paints its frame on demand. */
public class WallGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /** What the wall shows; changed is set when its list of pictures changed (one was deleted). */
    public final State state = new State();

    public static final class State {
        public boolean changed;
    }

    public WallGLSurfaceView(Context context) {
        this(context, null);
    }

    public WallGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        setRenderer(this);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
