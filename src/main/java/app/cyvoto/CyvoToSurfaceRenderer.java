/*
 * Owns a CyvoToRenderer built in the constructor. Surface creation builds its programs, surface
 * changes size its framebuffers, and each frame is drawn through it.
 */
package app.cyvoto;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Passes GLSurfaceView callbacks to CyvoToRenderer on the GL thread.
 */
public final class CyvoToSurfaceRenderer implements GLSurfaceView.Renderer {
    public final CyvoToRenderer renderer;
    
    public CyvoToSurfaceRenderer(Context context) {
        super();
        renderer = new CyvoToRenderer(context);
    }
    
    @Override
    public final void onDrawFrame(GL10 gl) {
        // Clearing to fully transparent first means that frames where drawFrame returns early,
        // before a texture is ready, show an empty surface.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        renderer.drawFrame();
    }
    
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        renderer.onSurfaceChanged(width, height);
    }
    
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        renderer.onSurfaceCreated();
    }
}
