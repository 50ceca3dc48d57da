/*
 * Draws one background image as a wallpaper layer that can pan, tilt or spin with device gravity,
 * either with OpenGL ES 2 or on a Canvas. load must run first: it takes the image from a content
 * URI, a file or the system wallpaper, sets effectMode and isVideo, and allocates only what the
 * chosen path needs. onGravityChanged receives gravity from the shared GravitySensor and remaps it
 * for the display rotation that onSurfaceChanged reads. On each frame, updateCameraTilt or
 * updateCameraOffset eases that gravity into tiltOffset, which drawFrame or draw turn into a
 * camera move.
 */
package app.livewallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.WindowManager;

import app.gl.GlUtil;
import app.gl.Vector3;
import app.sensor.GravityListener;
import app.sensor.GravitySensor;
import app.util3.CommonUtils;
import app.util5.AppUtils;

import com.liveeffectlib.BackgroundItem;
import com.liveeffectlib.JalraRoItem;

import java.io.File;
import java.nio.FloatBuffer;

public final class LiveWallpaperRenderer extends JalraRo implements GravityListener {

    /**
     * Surface size in pixels, set by onSurfaceChanged; draw uses it to fit the bitmap and to pivot
     * its transforms about the centre.
     */
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * Set from the item's useGl flag in load; true routes drawing to drawFrame, false routes it to
     * draw.
     */
    public boolean isVideo;
    public int imageWidth;
    /**
     * Bitmap width divided by height, e.g. 1920x1080 gives 1.78; left unchanged if load finds no
     * bitmap.
     */
    public float imageAspect;
    public BackgroundItem item;
    public Context context;
    /**
     * Holds surface width divided by height, e.g. 1080x1920 gives 0.5625, and is used as the x
     * extent of every projection.
     */
    public float halfWidthRatio;
    /**
     * Display rotation from 0 to 3, read in onSurfaceChanged so that onGravityChanged can remap
     * the sensor axes.
     */
    public int rotation;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public int positionLocation;
    public int texCoordLocation;
    public int mvpLocation;
    public int program;
    public int[] textureIds;
    public float[] projectionMatrix;
    public float[] cameraMatrix;
    public float[] mvpMatrix;
    /**
     * Four xyz vertices for the GL triangle strip; drawFrame rewrites only the x and y entries, so
     * z stays 0.
     */
    public float[] vertexCoords;
    /**
     * From the item's bgEffect: 0 shows the image still, 1 pans it, 2 tilts it and 3 tilts and
     * spins it; draw applies no transform for 3.
     */
    public int effectMode = 0;
    /**
     * Passed to GlUtil.createProgram in onSurfaceCreated; release deletes both entries.
     */
    public final int[] shaderIds = new int[2];
    public final WindowManager windowManager;
    /**
     * Stops the listener from being added twice, or removed when it was never added.
     */
    public boolean sensorRegistered;
    /**
     * Refers to the process-wide GravitySensor.instance; destroy clears only this reference.
     */
    public GravitySensor sensorHub;
    /**
     * Degrees of rotation about z for mode 3, increased by frameDelta on each GL frame.
     */
    public float rotationAngle = 0F;
    /**
     * Latest gravity in screen axes, written by onGravityChanged and read by the camera update
     * methods.
     */
    public final float[] gravity;
    /**
     * Eased tilt per axis that drawFrame and draw convert into eye, rotation or pan offsets.
     */
    public final float[] tiltOffset;
    /**
     * Clamped target for the easing, overwritten on every frame before interpolateXY runs.
     */
    public final float[] smoothedTilt;
    /**
     * Reused on every GL frame to hold the eye position, so no vector is allocated while drawing.
     */
    public final Vector3 tiltVector;
    public Bitmap bitmap;
    public Camera camera;
    public Matrix viewMatrix;
    public Matrix scaleMatrix;

    public LiveWallpaperRenderer(Context context) {
        tiltVector = new Vector3();

        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Creates the shared sensor the first time any renderer is built; later instances reuse
        // it.
        if (GravitySensor.instance == null) {
            GravitySensor.instance = new GravitySensor(context);
        }
        this.sensorHub = GravitySensor.instance;
        this.gravity = new float[3];
        this.smoothedTilt = new float[2];
        this.tiltOffset = new float[2];
    }

    /**
     * Only stores values here; the easing happens on the drawing side. For example, rotation 1
     * with sensor (3, 4, 9.8) stores (-4, 3, 9.8).
     */
    @Override
    public void onGravityChanged(float[] sensorValues) {
        // Remaps sensor axes to screen axes for the display rotation; rotation 2 negates the x
        // and y values.
        int rotation = this.rotation;
        if (rotation != 0) {
            if (rotation == 1) {
                this.gravity[0] = -sensorValues[1];
                this.gravity[1] = sensorValues[0];
                this.gravity[2] = sensorValues[2];
            } else if (rotation == 2) {
                this.gravity[0] = -sensorValues[0];
                this.gravity[1] = -sensorValues[1];
                this.gravity[2] = sensorValues[2];
            } else if (rotation == 3) {
                this.gravity[0] = sensorValues[1];
                this.gravity[1] = -sensorValues[0];
                this.gravity[2] = sensorValues[2];
            }
        } else {
            this.gravity[0] = sensorValues[0];
            this.gravity[1] = sensorValues[1];
            this.gravity[2] = sensorValues[2];
        }
    }

    /**
     * Deletes the texture, both shaders and the program, then calls destroy; these GL calls need
     * the renderer's GL context to be current.
     */
    @Override
    public void release() {
        if (!isVideo) {
            return;
        }
        if (textureIds != null && textureIds.length > 0) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            // A null value is what drawFrame's lazy-upload check tests for.
            textureIds = null;
        }
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(shaderIds[0]);
        GLES20.glDeleteShader(shaderIds[1]);
        GLES20.glDeleteProgram(program);
        destroy();
    }

    /**
     * GL frame: uploads the bitmap once, sets projection and camera for effectMode, fits the quad
     * to the image and draws it. It relies on load for the buffers and matrices, on
     * onSurfaceCreated for the program and locations, and on onSurfaceChanged for a non-zero
     * halfWidthRatio.
     */
    @Override
    public void drawFrame() {
        if (!isVideo || bitmap == null) {
            return;
        }
        // The upload waits until here because it needs the GL context, which load does not have.
        if (textureIds == null) {
            textureIds = new int[1];
            Bitmap bmp = Bitmap.createBitmap(bitmap);
            textureIds[0] = CommonUtils.loadTexture(bmp, null);
        }
        GLES20.glUseProgram(program);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Blends with colours treated as premultiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        if (effectMode == 2 || effectMode == 3) {
            // Perspective view: the near plane at 1 spans ±halfWidthRatio/2 by ±0.5. At the quad,
            // 2 units from the eye, this widens to ±halfWidthRatio by ±1, the same area the
            // orthographic modes show.
            android.opengl.Matrix.frustumM(projectionMatrix, 0, -halfWidthRatio / 2F, halfWidthRatio / 2F, -0.5F, 0.5F, 1.0F, 10.0F);
            updateCameraTilt();
            // The eye moves 13 units (10 × 1.3) per unit of tilt, with the axes swapped. For
            // example, tiltOffset (0.1, 0.05) puts the eye at (0.65, -1.3, 2), still aimed at the
            // origin, so the image appears to turn.
            tiltVector.set(tiltOffset[1] * 10.0F * 1.3F, -tiltOffset[0] * 10.0F * 1.3F, 2.0F);
            android.opengl.Matrix.setLookAtM(cameraMatrix, 0, tiltVector.x, tiltVector.y, tiltVector.z, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
            if (effectMode == 3) {
                rotationAngle += frameDelta;
                // 3.6E06 degrees is 10000 full turns, so resetting to 0 lands near the same
                // orientation.
                if (rotationAngle >= 3.6E06F) {
                    rotationAngle = 0.0F;
                }
                android.opengl.Matrix.rotateM(cameraMatrix, 0, rotationAngle, 0.0F, 0.0F, 1.0F);
            }
            // The 1.2 zoom keeps image beyond the view edges for the moved eye to reveal.
            android.opengl.Matrix.scaleM(cameraMatrix, 0, 1.2F, 1.2F, 1.0F);
        } else if (effectMode == 1) {
            android.opengl.Matrix.orthoM(projectionMatrix, 0, -halfWidthRatio, halfWidthRatio, -1.0F, 1.0F, 1.0F, 10.0F);
            updateCameraOffset();
            // Eye and target shift together by 0.2 × tilt, which pans the flat view without any
            // change of perspective.
            android.opengl.Matrix.setLookAtM(cameraMatrix, 0, tiltOffset[0] * 0.2F, tiltOffset[1] * 0.2F, 2.0F, tiltOffset[0] * 0.2F, tiltOffset[1] * 0.2F, 0.0F, 0.0F, 1.0F, 0.0F);
            android.opengl.Matrix.scaleM(cameraMatrix, 0, 1.4F, 1.4F, 1.0F);
        } else {
            android.opengl.Matrix.orthoM(projectionMatrix, 0, -halfWidthRatio, halfWidthRatio, -1.0F, 1.0F, 1.0F, 10.0F);
            // Mode 0, and any other value, uses a fixed eye at z = 1 facing the origin, so the
            // quad shows unmoved.
            android.opengl.Matrix.setLookAtM(cameraMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        }

        // MVP is projection × camera; there is no model transform, because the quad coordinates
        // are already in world space.
        android.opengl.Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, cameraMatrix, 0);
        // Cover fit: the quad is at least as large as the visible ±halfWidthRatio by ±1 area on
        // both axes. With a 0.5625 surface, an image of 1.78 gives x ±1.78 and y ±1, cropping the
        // sides. An image of 0.5 gives x ±0.5625 and y ±1.125, cropping top and bottom.
        if (imageAspect >= halfWidthRatio) {
            vertexCoords[0] = -imageAspect;
            vertexCoords[1] = 1.0F;
            vertexCoords[3] = -imageAspect;
            vertexCoords[4] = -1.0F;
            vertexCoords[6] = imageAspect;
            vertexCoords[7] = 1.0F;
            vertexCoords[9] = imageAspect;
            vertexCoords[10] = -1.0F;
        } else {
            vertexCoords[0] = -halfWidthRatio;
            vertexCoords[1] = halfWidthRatio * 1.0F / imageAspect;
            vertexCoords[3] = -halfWidthRatio;
            vertexCoords[4] = halfWidthRatio * -1.0F / imageAspect;
            vertexCoords[6] = halfWidthRatio;
            vertexCoords[7] = halfWidthRatio * 1.0F / imageAspect;
            vertexCoords[9] = halfWidthRatio;
            vertexCoords[10] = halfWidthRatio * -1.0F / imageAspect;
        }
        // Rewinds, overwrites and rewinds again, so GL reads the new coordinates from the start of
        // the buffer.
        vertexBuffer.position(0);
        vertexBuffer.put(vertexCoords);
        vertexBuffer.position(0);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        // 12 floats / 3 = 4 vertices in the order top-left, bottom-left, top-right, bottom-right,
        // matching the texture coordinates set in load.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCoords.length / 3);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Canvas frame: applies an optional tilt or pan about the surface centre, then draws the
     * bitmap with a cover fit. It relies on load to have created camera, viewMatrix and
     * scaleMatrix.
     */
    @Override
    public void draw(Canvas canvas) {
        if (isVideo || bitmap == null) {
            return;
        }
        canvas.save();
        if (effectMode == 2) {
            viewMatrix.reset();
            camera.save();
            updateCameraTilt();
            // A tilt of 1 gives 3 degrees about x and 10 degrees about y.
            camera.rotateX(tiltOffset[1] * 0.3F * 10.0F);
            camera.rotateY(tiltOffset[0] * 10.0F);
            camera.getMatrix(viewMatrix);
            camera.restore();
            // The Camera matrix pivots at the origin, so the pre- and post-translates move the
            // pivot to the surface centre.
            viewMatrix.preTranslate(-surfaceWidth / 2.0F, -surfaceHeight / 2.0F);
            viewMatrix.postTranslate(surfaceWidth / 2.0F, surfaceHeight / 2.0F);
            viewMatrix.postScale(1.2F, 1.2F, surfaceWidth / 2.0F, surfaceHeight / 2.0F);
            canvas.concat(viewMatrix);
        } else if (effectMode == 1) {
            viewMatrix.reset();
            camera.save();
            updateCameraOffset();
            // The shift is 0.2 of the surface size per unit of tilt; for example, a tilt of 0.5 on
            // a 1080-wide surface gives an x offset of 108.
            camera.translate(tiltOffset[0] * surfaceWidth * 0.2F, tiltOffset[1] * surfaceHeight * 0.2F, 0.0F);
            camera.getMatrix(viewMatrix);
            camera.restore();
            viewMatrix.preTranslate(-surfaceWidth / 2.0F, -surfaceHeight / 2.0F);
            viewMatrix.postTranslate(surfaceWidth / 2.0F, surfaceHeight / 2.0F);
            viewMatrix.postScale(1.4F, 1.4F, surfaceWidth / 2.0F, surfaceHeight / 2.0F);
            canvas.concat(viewMatrix);
        }
        int width = surfaceWidth;
        int height = surfaceHeight;
        if (bitmap != null) {
            scaleMatrix.reset();
            int bw = bitmap.getWidth();
            int bh = bitmap.getHeight();
            float ratio = width * 1.0F / height;
            float bitmapRatio = bw * 1.0F / bh;
            // A surface that is wider relative to the bitmap fits the width and centres
            // vertically; otherwise it fits the height and centres horizontally. For example, a
            // 1080x1920 surface with a 1000x1000 bitmap gives 0.5625 < 1, so scale = 1.92 and left
            // = (1080 - 1920) / 2 = -420.
            if (ratio >= bitmapRatio) {
                float scale = width * 1.0F / bw;
                scaleMatrix.setScale(scale, scale);
                int top = (height - (int) (bh * scale)) / 2;
                scaleMatrix.postTranslate(0.0F, top);
            } else {
                float scale = height * 1.0F / bh;
                scaleMatrix.setScale(scale, scale);
                int left = (width - (int) (bw * scale)) / 2;
                scaleMatrix.postTranslate(left, 0.0F);
            }
        }
        // scaleMatrix is rebuilt on every call, so a size change takes effect on the next draw.
        canvas.drawBitmap(bitmap, scaleMatrix, null);
        canvas.restore();
    }

    /**
     * Visibility 0 detaches the gravity listener and 1 reattaches it through registerSensor; other
     * values are ignored.
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            if (sensorRegistered) {
                sensorHub.removeListener(this);
                sensorRegistered = false;
            }
        } else if (visibility == 1) {
            registerSensor();
        }
    }

    @Override
    public void onResume() {
        registerSensor();
    }

    /**
     * Detaches the listener while paused; onResume attaches it again through registerSensor.
     */
    @Override
    public void onPause() {
        if (sensorRegistered) {
            sensorHub.removeListener(this);
            sensorRegistered = false;
        }
    }

    /**
     * An unchanged size returns early, so rotation is read again only when the size changes, as it
     * does when the screen turns.
     */
    @Override
    public void onSurfaceChanged(int width, int height) {
        if (surfaceHeight == height && surfaceWidth == width) {
            return;
        }
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        surfaceWidth = width;
        surfaceHeight = height;
        // For example, 1080x1920 gives 0.5625.
        halfWidthRatio = width * 1.0F / height;
    }

    /**
     * Builds a textured-quad program: the position is multiplied by uMVPMatrix and the colour is
     * sampled directly from texture unit 0. It must run on the GL thread before drawFrame, and the
     * location lookups depend on the names in the shader strings.
     */
    @Override
    public void onSurfaceCreated() {
        String vertexShader = "uniform mat4 uMVPMatrix;\n"
                + "attribute vec4 a_Position;\n"
                + "attribute vec2 a_TexCoords;\n" + "varying vec2 v_TexCoords;\n" + "\n"
                + "void main(){\n" + "    gl_Position = uMVPMatrix * a_Position;\n"
                + "    v_TexCoords = a_TexCoords;\n" + "}";
        String fragmentShader = "precision mediump float;\n"
                + "uniform sampler2D u_TextureUnit;\n" + "varying vec2 v_TexCoords;\n"
                + "void main(){\n" + "    gl_FragColor = texture2D(u_TextureUnit, v_TexCoords);\n" + "}";
        program = GlUtil.createProgram(vertexShader, fragmentShader, shaderIds);
        mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_TexCoords");
    }

    /**
     * Drops the context and both buffers, then detaches and forgets the sensor;
     * GravitySensor.instance itself stays.
     */
    @Override
    public void destroy() {
        context = null;
        if (texCoordBuffer != null) {
            texCoordBuffer.clear();
            texCoordBuffer = null;
        }
        if (vertexBuffer != null) {
            vertexBuffer.clear();
            vertexBuffer = null;
        }
        if (sensorHub != null) {
            if (sensorRegistered) {
                sensorHub.removeListener(this);
                sensorRegistered = false;
            }
            sensorHub = null;
        }
    }

    /**
     * Gravity is divided by 9.8 and clamped to -1 to 1, then eased toward that target by
     * frameDelta.
     */
    public void updateCameraTilt() {
        float sensitivity = 9.8F;
        // For example, gravity[0] = -14 gives -1.43, which is clamped to -1.
        float x = Math.max(Math.min(gravity[0] / sensitivity, 1.0F), -1.0F);
        float y = Math.max(Math.min(gravity[1] / sensitivity, 1.0F), -1.0F);
        smoothedTilt[0] = x;
        smoothedTilt[1] = y;
        AppUtils.interpolateXY(frameDelta, tiltOffset, smoothedTilt);
    }

    /**
     * Same clamped target and easing as updateCameraTilt, used by mode 1; for example, a gravity x
     * of 4.9 gives 0.5 and 12 is clamped to 1.
     */
    public void updateCameraOffset() {
        float sensitivity = 9.8F;
        float x = Math.max(Math.min(gravity[0] / sensitivity, 1.0F), -1.0F);
        float y = Math.max(Math.min(gravity[1] / sensitivity, 1.0F), -1.0F);
        smoothedTilt[0] = x;
        smoothedTilt[1] = y;
        AppUtils.interpolateXY(frameDelta, tiltOffset, smoothedTilt);
    }

    /**
     * Adds the listener at most once, and only for modes that read tilt (1 to 3); mode 0 never
     * listens.
     */
    public void registerSensor() {
        if (!sensorRegistered && (effectMode == 1 || effectMode == 2 || effectMode == 3)) {
            sensorHub.addListener(this);
            sensorRegistered = true;
        }
    }

    /**
     * The item must be a BackgroundItem or the cast throws; the image sources are tried in order
     * until a bitmap is found.
     */
    public void load(JalraRoItem item) {
        Bitmap bmp = null;
        BitmapFactory.Options opts = null;
        this.item = (BackgroundItem) item;
        isVideo = this.item.useGl;
        String path = this.item.imagePath;
        Uri uri = this.item.imageUri;
        // The content URI is tried first; any exception is swallowed and leaves bitmap unchanged.
        if (uri != null) {
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r")) {
                opts = new BitmapFactory.Options();
                bitmap = BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, opts);
            } catch (Exception e) {
            }
        }

        // Falls back to the file path, then to the system wallpaper, when no bitmap is loaded yet
        if (bitmap == null) {
            File f = TextUtils.isEmpty(path) ? null : new File(path);
            if (f != null && f.exists()) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Point point = new Point();
                windowManager.getDefaultDisplay().getRealSize(point);
                int screenWidth = point.x;
                int screenHeight = point.y;
                opts = new BitmapFactory.Options();
                // The first decode reads only the image size, without allocating pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int imageWidth = opts.outWidth;
                int imageHeight = opts.outHeight;
                // The sample size is the larger rounded image-to-screen ratio, at least 1. For
                // example, 4000x3000 on a 1080x2340 screen gives (int)(3.70 + 0.5) = 4 and
                // (int)(1.28 + 0.5) = 1, so sample 4 decodes to 1000x750.
                int widthRatio = (int) ((double) imageWidth / screenWidth + 0.5D);
                int heightRatio = (int) ((double) imageHeight / screenHeight + 0.5D);
                int sampleSize = Math.max(widthRatio, heightRatio);
                if (sampleSize < 1) {
                    sampleSize = 1;
                }
                opts.inJustDecodeBounds = false;
                try {
                    opts.inSampleSize = sampleSize;
                    bmp = BitmapFactory.decodeFile(path, opts);
                } catch (OutOfMemoryError | Exception outOfMemoryError) {
                }
            } else if (AppUtils.isSpecialPermissionGranted(context)) {
                WallpaperManager wManager = WallpaperManager.getInstance(context);
                Drawable drawable = null;
                try {
                    drawable = wManager.getDrawable();
                } catch (Exception exception) {
                }
                if (drawable != null) {
                    BitmapDrawable bDrawable = (BitmapDrawable) drawable;
                    // copy returns a separate mutable ARGB_8888 bitmap.
                    bmp = bDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                }
            }
            // Stays null if every source failed, and both draw methods then return early.
            bitmap = bmp;
        }

        // effectMode must be set before registerSensor, which checks it.
        effectMode = this.item.bgEffect;
        registerSensor();
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            imageAspect = imageWidth * 1.0F / imageHeight;
        }

        // Allocates only what the chosen path draws with; drawFrame and draw each check isVideo
        // before using those objects.
        if (isVideo) {
            vertexCoords = new float[]{-1.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, -1.0F, 0.0F};
            projectionMatrix = new float[16];
            cameraMatrix = new float[16];
            mvpMatrix = new float[16];
            float[] texCoords = new float[]{0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F};
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
            vertexBuffer = GlUtil.createFloatBuffer(vertexCoords);
        } else {
            camera = new Camera();
            viewMatrix = new Matrix();
            scaleMatrix = new Matrix();
        }
    }
}
