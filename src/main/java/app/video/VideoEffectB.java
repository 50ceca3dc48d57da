/*
 * Decodes the first file of a video item into an external OES texture through a SurfaceTexture and
 * draws it as a quad on the GL thread. The constructor takes the path and a playback speed from
 * the item's JSON config. onSurfaceCreated builds the shader program, the texture and the player,
 * and onSurfaceChanged records the size drawFrame scales against. frameAvailable carries the
 * decoder's frame signal over to drawFrame, which latches the frame and sizes the quad from the
 * video and surface aspect ratios.
 */
package app.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.liveeffectlib.video.VideoItem;

import org.json.JSONObject;

import java.io.File;
import java.nio.FloatBuffer;

import app.gl.GlUtil;
import app.livewallpaper.JalraRo;
import app.util.AppUtils;

/**
 * Video wallpaper on the GL engine: the item's video plays, looping and muted, into a texture
 * that is drawn over the whole surface, cropped to fill it; the speed saved in the preview
 * (VideoItem.getConfigPath) applies.
 */
public class VideoEffectB extends JalraRo {
    private static final String VERTEX = "attribute vec4 aPosition;attribute vec2 aTexCoord;"
            + "uniform mat4 uTexMatrix;varying vec2 vTexCoord;"
            + "void main(){gl_Position=aPosition;vTexCoord=(uTexMatrix*vec4(aTexCoord,0.0,1.0)).xy;}";
    private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;uniform samplerExternalOES uTexture;varying vec2 vTexCoord;"
            + "void main(){gl_FragColor=texture2D(uTexture,vTexCoord);}";

    public Context context;
    public final String path;
    public float speed = 1.0f;
    /** Crop the video to fill the surface (false: show it whole). */
    public boolean cropToFill = true;
    public MediaPlayer player;
    public SurfaceTexture surfaceTexture;
    /**
     * One-element array because glGenTextures fills an array; the same name is wrapped by
     * surfaceTexture and deleted in release.
     */
    public final int[] textureId = new int[1];
    public final int[] shaderIds = new int[2];
    /**
     * Filled each frame from the SurfaceTexture and applied to the texture coordinates in the
     * vertex shader.
     */
    public final float[] texMatrix = new float[16];
    public int program;
    public int width;
    public int height;
    /**
     * Set by the frame listener, which need not run on the GL thread that reads it in drawFrame,
     * hence volatile.
     */
    public volatile boolean frameAvailable;

    public VideoEffectB(Context context, VideoItem item) {
        this.context = context;
        path = item.filePaths != null && item.filePaths.length > 0 ? item.filePaths[0] : null;
        try {
            File config = new File(VideoItem.getConfigPath(context, item.name));
            if (config.exists()) {
                // A config without "speed" gives 1.0; a missing file, or any read or parse failure
                // caught below, also leaves the speed at 1.0.
                speed = (float) new JSONObject(AppUtils.readFileToString(config.getPath())).optDouble("speed", 1.0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceCreated() {
        program = GlUtil.createProgram(VERTEX, FRAGMENT, shaderIds);
        GLES20.glGenTextures(1, textureId, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        surfaceTexture = new SurfaceTexture(textureId[0]);
        // The listener only raises a flag, because updateTexImage must run on the thread holding
        // the GL context, which is drawFrame's.
        surfaceTexture.setOnFrameAvailableListener(t -> frameAvailable = true);
        // The texture and program are built even without a path; drawFrame then returns early
        // because player stays null.
        if (path == null) return;
        stopPlayer();
        player = new MediaPlayer();
        try {
            Surface surface = new Surface(surfaceTexture);
            player.setSurface(surface);
            surface.release();
            player.setDataSource(path);
            player.setLooping(true);
            player.setVolume(0f, 0f);
            player.prepare();
            // A non-default speed is set only after prepare. An exception here falls into the
            // catch below and drops the player, so nothing is drawn.
            if (speed != 1.0f) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayer();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void drawFrame() {
        if (surfaceTexture == null || player == null) return;
        if (frameAvailable) {
            frameAvailable = false;
            // Latches the newest decoded frame. Without a new frame, the last latched one is drawn
            // again.
            surfaceTexture.updateTexImage();
        }
        surfaceTexture.getTransformMatrix(texMatrix);
        float sx = 1f, sy = 1f;
        int vw = player.getVideoWidth(), vh = player.getVideoHeight();
        // Before the video size is known (0 until decoded) or the surface size is set, sx and sy
        // stay 1 and the quad covers exactly the surface.
        if (vw > 0 && vh > 0 && width > 0 && height > 0) {
            float videoAspect = (float) vw / vh, viewAspect = (float) width / height;
            // For a 1920x1080 video on a 1080x1920 surface, the aspects are 1.778 and 0.5625, so
            // wider is true. Cropping gives sx ≈ 3.16, so the quad overhangs both sides. Fitting
            // gives sy ≈ 0.316, so it is a band across the middle.
            boolean wider = videoAspect > viewAspect;
            // Crop: the video's longer side runs past the surface; fit: the shorter side shrinks.
            if (cropToFill == wider) sx = videoAspect / viewAspect;
            else sy = viewAspect / videoAspect;
        }
        // Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left,
        // top-right. The texture coordinates on the next line follow the same order. Both buffers
        // are rebuilt every frame.
        FloatBuffer position = GlUtil.createFloatBuffer(new float[]{-sx, -sy, sx, -sy, -sx, sy, sx, sy});
        FloatBuffer texCoord = GlUtil.createFloatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
        GLES20.glUseProgram(program);
        // Locations are looked up on every draw rather than cached after linking.
        int aPosition = GLES20.glGetAttribLocation(program, "aPosition");
        int aTexCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId[0]);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, position);
        GLES20.glEnableVertexAttribArray(aTexCoord);
        GLES20.glVertexAttribPointer(aTexCoord, 2, GLES20.GL_FLOAT, false, 0, texCoord);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTexCoord);
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        if (player == null) return;
        // As in the canvas version: only 1 resumes, any other value pauses a playing player.
        if (visibility == 1) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void release() {
        stopPlayer();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        // These GL deletions only take effect while this effect's GL context is current on the
        // calling thread.
        GLES20.glDeleteTextures(1, textureId, 0);
        GLES20.glDeleteProgram(program);
        context = null;
    }
}
