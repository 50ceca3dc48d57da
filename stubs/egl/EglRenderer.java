// Stand-in for the video renderer of the "spx" EGL video player library (not served): setup()
// makes the external texture and the Surface the player decodes into; nothing draws the frames
// (no GL renderer is rebuilt here).
package egl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

public final class EglRenderer {
    public final Object source;
    public FrameSize inputSize;
    public FrameSize outputSize;
    public SurfaceTexture texture;
    public volatile Surface surface;

    public EglRenderer(Object source) {
        this.source = source;
    }

    public void setup() {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        texture = new SurfaceTexture(ids[0]);
        if (inputSize != null) {
            texture.setDefaultBufferSize(inputSize.width, inputSize.height);
        }
        surface = new Surface(texture);
    }
}
