/*
 * Draws an animated effect over a picture on a GL surface in two passes per frame. A first pass
 * renders with blurProgram into one of three 512x512 framebuffer slots, sampling the two previous
 * slots and a touch point; a second pass draws to the screen with compositeProgram, sampling that
 * result and the picture, both center-cropped to the surface by computeCropParams. The picture is
 * reloaded in drawFrame whenever needsReload is set, from the effect item's uri, its file path or
 * the wallpaper. onSurfaceCreated builds the programs, onSurfaceChanged records the size, and
 * release frees GL objects before destroy drops references.
 */
package app.gl2;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.wave.WaveItem;

import java.io.File;


import app.core.FeatureFlags;


import app.gl.GlUtil;

import app.livewallpaper.JalraRo;

import app.util3.CommonUtils;

import app.util6.AppUtils;

public final class WaveRenderer extends JalraRo {
    public CropParams imageParams;
    public CropParams surfaceParams;
    public boolean needsReload;
    /**
     * The single picture texture; null when no picture is loaded.
     */
    public int[] maskTextureIds;
    /**
     * Each two-element array goes to GlUtil.createProgram for one program and is later passed to
     * glDeleteShader by deleteShaders.
     */
    public final int[] fboTextureIds;
    public final int[] fboTextureIdsB;
    public final int[] fboTextureIdsC;
    public FramebufferSet framebuffers;
    public float touchX;
    public float touchY;
    public int surfaceWidth;
    public int surfaceHeight;
    public int imageWidth;
    public int imageHeight;
    /**
     * First-pass touch point in 512-space: x, y and 1 when a pulse is sent on this frame,
     * otherwise all zeros.
     */
    public final float[] pointBuffer;
    public boolean hasTexture;
    public int compositeProgram;
    public Context context;
    public JalraRoItem effectItem;
    public int waveProgram;
    public int blurProgram;
    public boolean touching;
    /**
     * Wall-clock millis of the last touch pulse; 0 means unset and is replaced on the next frame.
     */
    public long lastTouchTime;
    public float time;
    public QuadMesh quadMesh;

    public WaveRenderer(Context ctx) {
        this.fboTextureIds = new int[2];
        this.fboTextureIdsB = new int[2];
        this.fboTextureIdsC = new int[2];
        this.pointBuffer = new float[3];
        this.touching = false;
        this.time = 0.0f;
        this.lastTouchTime = 0L;
        this.hasTexture = false;
        this.needsReload = true;
        this.context = ctx;
    }

    /**
     * Scales the source by the larger ratio so it covers the target, then centers the target
     * window in it. Example: 512x512 onto 1080x1920 gives scale 3.75, scaled size 1920x1920,
     * offsetX 420, offsetY 0; u runs 0.21875 to 0.78125, v 0 to 1, and sourceRect is {112, 0, 288,
     * 512} in source pixels.
     */
    public static CropParams computeCropParams(int srcW, int srcH, float targetW, float targetH, boolean flipV) {
        float scale = Math.max((float)targetW / (float)srcW, (float)targetH / (float)srcH);
        int scaledW = Math.round((float)srcW * scale);
        int scaledH = Math.round((float)srcH * scale);
        float offsetX = ((float)scaledW - (float)targetW) / 2.0f;
        float offsetY = ((float)scaledH - (float)targetH) / 2.0f;
        CropParams params = new CropParams();
        float u0 = offsetX / (float)scaledW;
        float v0 = offsetY / (float)scaledH;
        float u1 = (offsetX + (float)targetW) / (float)scaledW;
        float v1 = (offsetY + (float)targetH) / (float)scaledH;
        // flipV swaps which v bound lands in index 1, used by the quad's bottom corners, and index
        // 3, used by its top corners, mirroring the picture vertically.
        float uTop = flipV ? v1 : v0;
        float uBot = flipV ? v0 : v1;
        float[] uv = (float[]) params.texCoords;
        uv[0] = u0;
        uv[1] = uTop;
        uv[2] = u1;
        uv[3] = uBot;
        float[] rect = (float[]) params.sourceRect;
        rect[0] = offsetX / scale;
        rect[1] = offsetY / scale;
        rect[2] = (float)targetW / scale;
        rect[3] = (float)targetH / scale;
        float[] scale2 = (float[]) params.scale;
        scale2[0] = scale;
        scale2[1] = scale;
        return params;
    }

    @Override
    public final void onSurfaceCreated() {
        // Deleting first keeps a re-created surface from leaking the previous programs; on the
        // first call every id is 0, which GL ignores.
        deleteShaders();
        // All three programs share this vertex shader source and differ only in fragment source.
        String waveVs = AppUtils.readRawResourceAsString(this.context, 2131886096);
        this.waveProgram = GlUtil.createProgram(waveVs,
                AppUtils.readRawResourceAsString(this.context, 2131886089), this.fboTextureIds);
        this.blurProgram = GlUtil.createProgram(waveVs,
                AppUtils.readRawResourceAsString(this.context, 2131886095), this.fboTextureIdsB);
        this.compositeProgram = GlUtil.createProgram(waveVs,
                AppUtils.readRawResourceAsString(this.context, 2131886094), this.fboTextureIdsC);
    }

    @Override
    public final void destroy() {
        this.context = null;
        QuadMesh mesh = this.quadMesh;
        // Drops the mesh arrays and buffers when a mesh exists.
        if (mesh != null) {
            mesh.vertexData = null;
            mesh.indices = null;
            mesh.vertexBuffer.clear();
            mesh.vertexBuffer = null;
            mesh.indexBuffer.clear();
            mesh.indexBuffer = null;
        }
        this.quadMesh = null;
        this.imageParams = null;
        this.surfaceParams = null;
        this.effectItem = null;
    }

    public final void deleteShaders() {
        // Unbinding first means no program is current when deleted, so GL frees them at once
        // instead of deferring.
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(this.fboTextureIds[0]);
        GLES20.glDeleteShader(this.fboTextureIds[1]);
        GLES20.glDeleteProgram(this.waveProgram);
        GLES20.glDeleteShader(this.fboTextureIdsB[0]);
        GLES20.glDeleteShader(this.fboTextureIdsB[1]);
        GLES20.glDeleteProgram(this.blurProgram);
        GLES20.glDeleteShader(this.fboTextureIdsC[0]);
        GLES20.glDeleteShader(this.fboTextureIdsC[1]);
        GLES20.glDeleteProgram(this.compositeProgram);
    }

    @Override
    public final void drawFrame() {
        System.currentTimeMillis();
        // Mesh and framebuffer set are built lazily on the first frame, and again after destroy or
        // release have set them to null.
        if (this.quadMesh == null) {
            this.quadMesh = new QuadMesh();
        }
        if (this.framebuffers == null) {
            this.framebuffers = new FramebufferSet();
        }
        if (this.needsReload) {
            int[] texInfo = new int[2];
            // The old picture texture is freed and hasTexture cleared before loading, so a failed
            // load leaves nothing to draw.
            if (this.maskTextureIds != null) {
                GLES20.glDeleteTextures(this.maskTextureIds.length, this.maskTextureIds, 0);
                this.maskTextureIds = null;
                this.hasTexture = false;
            }
            if (this.effectItem instanceof WaveItem) {
                WaveItem waveItem = (WaveItem) this.effectItem;
                String path = waveItem.imagePath;
                File file = null;
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
                Uri uri = waveItem.imageUri;
                Bitmap bitmap = null;
                // Any exception only leaves bitmap null, so an unreadable uri falls back to the
                // file path and then to the wallpaper.
                if (uri != null) {
                    try {
                        ParcelFileDescriptor fd = this.context.getContentResolver().openFileDescriptor(uri, "r");
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor(), null, opts);
                        fd.close();
                    } catch (Exception e) {
                        bitmap = null;
                    }
                }
                if (bitmap == null) {
                    if (file != null && file.exists()) {
                        bitmap = BitmapFactory.decodeFile(path);
                    } else {
                        WallpaperManager wm = WallpaperManager.getInstance(this.context);
                        wm.getWallpaperInfo();
                        Drawable wallpaper;
                        // The current wallpaper is read only when the flag is off and the special
                        // permission is granted; otherwise the built-in one is used.
                        if (!FeatureFlags.useBuiltInWallpaper && app.util5.AppUtils.isSpecialPermissionGranted(this.context)) {
                            wallpaper = wm.getDrawable();
                        } else {
                            wallpaper = wm.getBuiltInDrawable();
                        }
                        if (wallpaper != null) {
                            // Copying yields a mutable ARGB_8888 bitmap separate from the
                            // wallpaper drawable's own.
                            bitmap = ((BitmapDrawable) wallpaper).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                        }
                    }
                }
                if (bitmap != null) {
                    this.maskTextureIds = new int[1];
                    // texInfo[0] and texInfo[1] are read back as the picture's size and feed
                    // imageParams through updateTextures.
                    this.maskTextureIds[0] = CommonUtils.loadTexture(bitmap, texInfo);
                    this.imageWidth = texInfo[0];
                    this.imageHeight = texInfo[1];
                    this.hasTexture = true;
                }
            }
            // hasTexture is true only if this reload loaded a bitmap.
            if (this.hasTexture) {
                updateTextures(this.surfaceWidth, this.surfaceHeight);
            }
            // Cleared even when loading failed, so nothing is retried until needsReload is set
            // again.
            this.needsReload = false;
        }
        if (!this.hasTexture) {
            return;
        }
        // The slot index advances by one mod 3 each frame; prev is the slot before it, curr the
        // new slot, and offscreen the one after, which is also the framebuffer slot drawn into.
        // Example: index 0 becomes 1, so prev is 0, curr 1, and offscreen and the framebuffer are
        // slot 2.
        int texIdx = (this.framebuffers.index + 1) % 3;
        this.framebuffers.index = texIdx;
        int prevTex = (texIdx + 2) % 3;
        int prev = ((int[]) this.framebuffers.textureIds)[prevTex];
        int curr = ((int[]) this.framebuffers.textureIds)[texIdx];
        int offscreen = ((int[]) this.framebuffers.textureIds)[(this.framebuffers.index + 1) % 3];
        // Roles move among the three textures every frame, so filters are set again each time:
        // nearest for the two inputs, linear for the texture the screen pass samples.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, prev);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curr);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, offscreen);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        int fboIdx = (this.framebuffers.index + 1) % 3;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ((int[]) this.framebuffers.framebufferIds)[fboIdx]);
        // A fixed 512x512 viewport and matching projection make drawQuad(512, 512) fill the whole
        // target.
        GLES20.glViewport(0, 0, 512, 512);
        Matrix.orthoM(this.quadMesh.projectionMatrix, 0, 0.0f, (float)512, 0.0f, (float)512, 0.0f, 1.0f);
        GLES20.glUseProgram(this.blurProgram);
        this.quadMesh.programHandle = this.blurProgram;
        // Null coordinates make both layers sample their whole texture.
        this.quadMesh.setTexCoords(0, null);
        this.quadMesh.setTexCoords(1, null);
        this.quadMesh.bindTextureUniform(0, prev);
        this.quadMesh.bindTextureUniform(1, curr);
        int sizeLoc = GLES20.glGetUniformLocation(this.blurProgram, "size");
        GLES20.glUniform2f(sizeLoc, (float)512, (float)512);
        // Starting the clock on the first frame means a touch in the first 500 ms sends no pulse.
        if (this.lastTouchTime == 0L) {
            this.lastTouchTime = System.currentTimeMillis();
        }
        long elapsed = System.currentTimeMillis() - this.lastTouchTime;
        // While a finger is down a pulse goes out at most every 500 ms. The point is shifted by
        // the surface crop offset, with y flipped because touch y grows downward and GL y upward,
        // then divided by the crop scale into 512-space; with offset {0, 0} and scale 3.75, touch
        // x 375 gives 100.
        if (this.touching && elapsed >= 500L) {
            this.lastTouchTime = System.currentTimeMillis();
            float scale = ((float[]) this.surfaceParams.scale)[0];
            int[] offset = this.surfaceParams.computeOffset();
            this.pointBuffer[0] = ((float)offset[0] + this.touchX - 0.0f) / scale;
            this.pointBuffer[1] = ((float)offset[1] + ((float)this.surfaceHeight - this.touchY) - 0.0f) / scale;
            this.pointBuffer[2] = 1.0f;
        } else {
            this.pointBuffer[0] = 0.0f;
            this.pointBuffer[1] = 0.0f;
            this.pointBuffer[2] = 0.0f;
        }
        int timeLoc = GLES20.glGetUniformLocation(this.blurProgram, "time");
        GLES20.glUniform1f(timeLoc, 0.0f);
        int pointLoc = GLES20.glGetUniformLocation(this.blurProgram, "point");
        GLES20.glUniform3f(pointLoc, this.pointBuffer[0], this.pointBuffer[1], this.pointBuffer[2]);
        this.quadMesh.drawQuad((float)512, (float)512);
        QuadMesh mesh = this.quadMesh;
        // Attribute arrays left enabled by drawQuad are disabled before the next program is used.
        GLES20.glDisableVertexAttribArray(mesh.positionHandle);
        GLES20.glDisableVertexAttribArray(mesh.texCoord0Handle);
        GLES20.glDisableVertexAttribArray(mesh.texCoord1Handle);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glViewport(0, 0, this.surfaceWidth, this.surfaceHeight);
        // This projection maps surface pixels, matching the drawW by drawH quad drawn below.
        Matrix.orthoM(this.quadMesh.projectionMatrix, 0, 0.0f, (float)this.surfaceWidth, 0.0f, (float)this.surfaceHeight, 0.0f, 1.0f);
        GLES20.glUseProgram(this.compositeProgram);
        this.quadMesh.programHandle = this.compositeProgram;
        int compSizeLoc = GLES20.glGetUniformLocation(this.compositeProgram, "size");
        GLES20.glUniform2f(compSizeLoc, (float)512, (float)512);
        // Layer 0 crops the 512 result to the surface unflipped; layer 1 crops the picture with
        // its vertical flip.
        this.quadMesh.setTexCoords(0, this.surfaceParams);
        this.quadMesh.setTexCoords(1, this.imageParams);
        this.quadMesh.bindTextureUniform(0, offscreen);
        this.quadMesh.bindTextureUniform(1, this.maskTextureIds[0]);
        // sourceRect size times scale recovers the surface size, rounded; 288 x 3.75 = 1080.
        int drawW = Math.round(((float[]) this.surfaceParams.sourceRect)[2] * ((float[]) this.surfaceParams.scale)[0]);
        int drawH = Math.round(((float[]) this.surfaceParams.sourceRect)[3] * ((float[]) this.surfaceParams.scale)[1]);
        this.quadMesh.drawQuad((float)drawW, (float)drawH);
        QuadMesh compositeMesh = this.quadMesh;
        GLES20.glDisableVertexAttribArray(compositeMesh.positionHandle);
        GLES20.glDisableVertexAttribArray(compositeMesh.texCoord0Handle);
        GLES20.glDisableVertexAttribArray(compositeMesh.texCoord1Handle);
        GLES20.glUseProgram(0);
        System.currentTimeMillis();
        // time grows 0.2 per frame and wraps to 0 once past 1000, roughly every 5000 frames.
        this.time += 0.2f;
        if (this.time > 1000.0f) {
            this.time = 0.0f;
        }
    }

    @Override
    public final void onTouch(MotionEvent e, int[] offsets) {
        // Coordinates are raw screen positions minus offsets; down and move update them, up and
        // cancel end the touch, and other actions are ignored.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                this.touchX = e.getRawX() - offsets[0];
                this.touchY = e.getRawY() - offsets[1];
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                this.touchX = e.getRawX() - offsets[0];
                this.touchY = e.getRawY() - offsets[1];
                break;
        }
    }

    @Override
    public final void release() {
        // GL objects are freed before destroy() nulls the fields that hold them.
        if (this.framebuffers != null) {
            int[] framebufferIds = (int[]) this.framebuffers.framebufferIds;
            GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
            int[] textureIds = (int[]) this.framebuffers.textureIds;
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            this.framebuffers = null;
        }
        if (this.maskTextureIds != null) {
            GLES20.glDeleteTextures(this.maskTextureIds.length, this.maskTextureIds, 0);
            this.maskTextureIds = null;
        }
        deleteShaders();
        destroy();
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // An unchanged size keeps the current crop; with no framebuffer set yet or no picture, the
        // crop is computed at the next reload instead.
        if (this.surfaceWidth == width && this.surfaceHeight == height) {
            return;
        }
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (this.framebuffers != null && this.hasTexture) {
            updateTextures(width, height);
        }
    }

    public final void updateTextures(int surfW, int surfH) {
        // The 512 source matches the offscreen pass size, so the screen pass crops that result
        // just as it crops the picture, which alone is flipped.
        this.surfaceParams = computeCropParams(512, 512, (float)surfW, (float)surfH, false);
        this.imageParams = computeCropParams(this.imageWidth, this.imageHeight, (float)surfW, (float)surfH, true);
        // Compute the offset with the scale reset to 1, then restore the scale
        ((float[]) this.surfaceParams.savedScale)[0] = ((float[]) this.surfaceParams.scale)[0];
        ((float[]) this.surfaceParams.savedScale)[1] = ((float[]) this.surfaceParams.scale)[1];
        ((float[]) this.surfaceParams.scale)[0] = 1.0f;
        ((float[]) this.surfaceParams.scale)[1] = 1.0f;
        this.surfaceParams.computeOffset();
        ((float[]) this.surfaceParams.scale)[0] = ((float[]) this.surfaceParams.savedScale)[0];
        ((float[]) this.surfaceParams.scale)[1] = ((float[]) this.surfaceParams.savedScale)[1];
    }
}
