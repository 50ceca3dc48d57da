/*
 * A GL view that renders the pic-motion preview through CyvoToSurfaceRenderer, which the editor
 * reaches as surface.renderer.
 */
package com.liveeffectlib.cyvoto;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.cyvoto.CyvoToSurfaceRenderer;

/** The pic-motion editor's GL preview: draws the photo flowing along its anchors. */
public class TestGLSurfaceView extends GLSurfaceView {
    public final CyvoToSurfaceRenderer surface;

    public TestGLSurfaceView(Context context) {
        this(context, null);
    }

    public TestGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
        // RGBA at 8 bits each, a 16-bit depth buffer and no stencil; these must be set before
        // setRenderer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(false);
        surface = new CyvoToSurfaceRenderer(context);
        setRenderer(surface);
    }
}
