/*
 * Draws an animated picture, taken from a GIF or from a list of still frames, as a textured quad
 * in an OpenGL ES 2.0 scene, and lets the user move, scale and rotate it by touch in an editor.
 * onSurfaceCreated builds the main program and subscribes to the shared GravitySensor, and
 * onSurfaceChanged records the view size and aspect ratio that drawFrame divides by. While
 * needsDecode is set, drawFrame decodes every frame into a texture; each draw then picks the frame
 * for the current time and draws it through a camera shifted by device tilt. onTouch turns touches
 * into the same GL units, tests them against the corners drawFrame stored, and writes position,
 * scale and rotation back into the config item, which the next drawFrame reads. releaseResources
 * frees the GL objects and sets needsDecode, so the next draw rebuilds them.
 */
package app.jalraro.render;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.liveeffectlib.BaseConfigItem;
import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.R;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.gif.GifItem;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import app.util3.CommonUtils;
import app.util5.AppUtils;

import app.core.FeatureFlags;

import pl.droidsonroids.gif.GifDrawable;

import app.gl.GlUtil;
import app.gl.Vector3;

import app.livewallpaper.JalraRo;
import app.sensor.GravityListener;
import app.sensor.GravitySensor;

/**
 * As a GravityListener it receives tilt readings in onGravityChanged and keeps them in tiltVector,
 * which drawFrame eases into the camera position.
 */
public final class GifEffectRenderer extends JalraRo implements GravityListener {

    public final Context context;
    /**
     * Program for the animated quad, built in onSurfaceCreated; the four locations below are
     * looked up from it there and used by drawFrame.
     */
    public int programId;
    public int mvpMatrixLocation;
    public int positionLocation;
    public int texCoordLocation;
    public int alphaLocation;
    /**
     * Vertex and fragment shader ids of programId, filled by GlUtil.createProgram and deleted in
     * releaseResources.
     */
    public final int[] shaderIds;

    // Cumulative end time of each frame in milliseconds
    public final ArrayList frameDelays;
    /**
     * Start delay in milliseconds still to wait before the first frame shows; set from
     * GifItem.startDelay on decode and counted down in drawFrame.
     */
    public long pendingDelay;

    /**
     * Set at construction and by releaseResources. drawFrame decodes and uploads every frame while
     * it is set, and clears it only after a full successful upload, so a failed decode is tried
     * again on the next draw.
     */
    public boolean needsDecode;
    /**
     * One GL texture per frame, in play order; null before decoding, after a failed decode and
     * after releaseResources, and drawFrame draws nothing while it is null.
     */
    public int[] frameTextures;
    /**
     * Pixel size of each frame as reported by CommonUtils.loadTexture; only the first frame's size
     * becomes imageWidth and imageHeight.
     */
    public int[] frameWidths;
    public int[] frameHeights;
    /**
     * Length in milliseconds of one loop. For a GifItem each draw recomputes it as the last
     * cumulative frame end, plus loopDelay when delayEnabled.
     */
    public int frameDuration;
    /**
     * Wall-clock time in milliseconds at which the current loop began; 0 means no loop has started
     * yet.
     */
    public long startTime;

    /**
     * Scratch matrices rebuilt on every draw: projection times model-view gives mvpMatrix, which
     * is uploaded as uMVPMatrix.
     */
    public final float[] projectionMatrix;
    public final float[] modelViewMatrix;
    public final float[] mvpMatrix;
    /**
     * Vertex positions and texture coordinates handed to glVertexAttribPointer; drawFrame refills
     * them from vertexCoords and texCoords before each draw.
     */
    public final FloatBuffer vertexBuffer;
    public final FloatBuffer texCoordBuffer;
    /**
     * Item whose position, scale, rotation and parallax settings drive drawing and which onTouch
     * edits in place; set through setConfigItem.
     */
    public BaseConfigItem configItem;
    /**
     * Four corners of the quad as x, y, z triples in triangle-strip order: top-left, bottom-left,
     * top-right, bottom-right.
     */
    public final float[] vertexCoords;
    public final float[] texCoords;

    /**
     * Eye position, rebuilt each draw from (0, 0, 20) plus the parallax shift.
     */
    public final Vector3 cameraPosition;
    /**
     * Goal camera offset taken from the tilt: x and y are the tilt times 2, z is the tilt as it
     * is.
     */
    public final float[] targetOffset = new float[3];
    /** The device's tilt: gravity over g on each axis (-1..1), which shifts the camera. */
    public final float[] tiltVector = new float[3];
    /**
     * Offset eased toward targetOffset by frameDelta on each draw; this smoothed value is what
     * moves the camera.
     */
    public final float[] currentOffset = new float[3];

    /**
     * Share of the width and height that the parallax may shift the camera: 0.3.
     */
    public final float parallaxFactor;
    public int viewWidth;
    public int viewHeight;
    /**
     * Width over height of the view, set in onSurfaceChanged; GL x spans -aspectRatio to
     * aspectRatio while y spans -1 to 1.
     */
    public float aspectRatio;
    /**
     * Pixel size of the first decoded frame, which sets the quad's size for every frame.
     */
    public int imageWidth;
    public int imageHeight;

    /**
     * Latest touch in GL units, with y pointing up.
     */
    public final PointF touchPoint;
    /**
     * Touch from the previous event; MOVE steps are measured from it, so it is updated after every
     * event.
     */
    public final PointF previousTouchPoint;
    /**
     * Hover slop in pixels converted to GL y units by onSurfaceChanged; a body drag starts only
     * once a single step exceeds it.
     */
    public float touchSlop;
    /**
     * GL point where the last DOWN hit the item; reset to -0 on UP and CANCEL.
     */
    public final PointF downPoint;

    /**
     * Current gesture, one of the MODE constants; hitTest sets it on a handle hit and UP or CANCEL
     * clears it.
     */
    public int dragMode;
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_SCALE_ROTATE = 2;
    private static final int MODE_ROTATE = 3;
    private static final int MODE_CLOSE = 4;

    /**
     * Matrices for the handle icons, rebuilt by drawQuad for each icon.
     */
    public final float[] handleProjectionMatrix = new float[16];
    public final float[] handleViewMatrix = new float[16];
    public final float[] handleMvpMatrix = new float[16];
    /**
     * Handle quad corners in the same strip order as vertexCoords; drawQuad rescales them to each
     * icon's size.
     */
    public final float[] handleVertexCoords = {-1.0f,  1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f,  1.0f, 0.0f, 1.0f, -1.0f, 0.0f};
    public final float[] handleTexCoords = {0.0f, 0.0f,  0.0f, 1.0f,  1.0f, 0.0f,  1.0f, 1.0f};
    /**
     * Buffers for the handle quad, created on the first draw while handlesReady is false.
     */
    public FloatBuffer quadTexCoordBuffer;
    public FloatBuffer quadVertexBuffer;
    
    /**
     * Shader ids of handleProgram, filled by GlUtil.createProgram.
     */
    public final int[] handleShaderIds = new int[2];

    /**
     * Handle icons rendered from vector drawables, each paired with the GL texture made from it.
     */
    public Bitmap rotateHandleBitmap;
    public int rotateHandleTexture;

    public Bitmap scaleHandleBitmap;
    public int scaleHandleTexture;

    public Bitmap closeHandleBitmap;
    public int closeHandleTexture;

    /**
     * Program for the handle icons; unlike programId it has no alpha attribute, and its fragment
     * shader samples the texture directly.
     */
    public int handleProgram;
    public int handleMvpLocation;
    public int handleTexCoordLocation;
    public int handlePositionLocation;
    /**
     * Corner x, y pairs of the item after rotation about its centre: top-left, bottom-left,
     * bottom-right, top-right. drawFrame fills it and onTouch tests against it, so touches use the
     * shape from the last drawn frame.
     */
    public float[] handleCorners;
    /**
     * Axis-aligned bounds of the rotated quad, kept with top above bottom in GL's y-up sense.
     */
    public final RectF selectionBounds;
    /**
     * Whether the handles are drawn and MOVE events edit the item; set from hitTest on each UP.
     */
    public boolean selected;
    
    /**
     * Pixel width and height of each handle texture, written by CommonUtils.loadTexture.
     */
    public final int[] rotateHandleSize = new int[2];
    public final int[] scaleHandleSize = new int[2];
    public final int[] closeHandleSize = new int[2];
    /**
     * True once the handle textures and program exist; releaseResources clears it so they are
     * built again in the next GL context.
     */
    public boolean handlesReady;

    /**
     * Sets defaults only and creates no GL objects: programs come in onSurfaceCreated and textures
     * in drawFrame. needsDecode starts true, so the first draw decodes the frames.
     */
    public GifEffectRenderer(Context context) {
        parallaxFactor = 0.3f;
        touchPoint = new PointF();
        previousTouchPoint = new PointF();
        downPoint = new PointF();
        dragMode = MODE_NONE;
        handleCorners = new float[8];
        selectionBounds = new RectF();
        selected = false;
        handlesReady = false;
        this.context = context;
        this.frameDelays = new ArrayList<>();
        this.frameDuration = 1000;
        this.startTime = 0L;
        this.needsDecode = true;
        this.shaderIds = new int[2];
        this.projectionMatrix = new float[16];
        this.modelViewMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.vertexCoords = new float[]{-1.0f,  1.0f, 0.0f, -1.0f, -1.0f, 0.0f, 1.0f,  1.0f, 0.0f,  1.0f,  -1.0f,  0.0f};
        this.texCoords = new float[]{ 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
        this.cameraPosition = new Vector3();
        this.pendingDelay = 0L;
        this.texCoordBuffer = GlUtil.createFloatBuffer(this.texCoords);
        this.vertexBuffer = GlUtil.createFloatBuffer(this.vertexCoords);
    }

    /**
     * Signed side test: the result is positive when a lies on one side of the line through c and
     * b, negative on the other and zero on it. With b (0, 1), c (0, 0) and a (1, 0) it gives 1,
     * and with a (-1, 0) it gives -1. hitTest uses only the sign.
     */
    public static float pointSide(PointF a, PointF b, PointF c) {
        return (b.y - c.y) * (a.x - c.x) - (a.y - c.y) * (b.x - c.x);
    }

    /**
     * Containment with y pointing up: top must be the larger y and bottom the smaller, and edges
     * count as inside. If top lies below bottom, no point is inside.
     */
    public static boolean rectContains(float left, float top, float right, float bottom, float px, float py) {
        return left <= px && right >= px && top >= py && bottom <= py;
    }

    /**
     * Euclidean distance between two points.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2.0) + Math.pow(y1 - y2, 2.0));
    }

    /**
     * Runs once per frame: decodes frames when needsDecode is set, lays out the item's corners for
     * touch tests, picks the frame for the current time and draws it, then builds the handle
     * resources if needed and draws them around a selected item.
     */
    @Override
    public final void drawFrame() {
        // Local aliases of the size fields; CommonUtils.loadTexture writes each handle's pixel
        // size into them, and drawQuad reads them back.
        int[] fh = closeHandleSize;
        int[] sh = scaleHandleSize;
        int[] rh = rotateHandleSize;

        // Decoding runs only for a GifItem; any other item leaves frameTextures as it was.
        if (this.needsDecode) {
            BaseConfigItem config = this.configItem;
            if (config != null) {
                if (config instanceof GifItem) {
                    GifItem gifItem = (GifItem) config;
                    // pendingDelay is reloaded whenever frames are decoded, so a context loss and
                    // the decode after it start the start delay over.
                    if (gifItem.delayEnabled) {
                        this.pendingDelay = gifItem.startDelay;
                    }
                    // Each branch below builds frameDelays as cumulative end times, one entry per
                    // frame. Frame durations of 100, 150 and 150 give {100, 250, 400}.
                    this.frameDelays.clear();
                    // Four sources: a GIF asset, a list of image resources, a GIF file, or a list
                    // of image files. hasResIds chooses packaged resources over file paths, and
                    // isGifRes chooses one animated GIF over separate still frames.
                    if (gifItem.hasResIds) {
                        if (gifItem.isGifRes) {
                            String gifPath = gifItem.assetName;
                            try {
                                // AssetManager.openFd needs the asset stored uncompressed in the
                                // package; any exception leaves frameTextures null, and the decode
                                // is tried again on the next draw.
                                GifDrawable gifDrawable = new GifDrawable(this.context.getAssets().openFd(gifPath));
                                int frameCount = gifDrawable.getNumberOfFrames();
                                this.frameTextures = new int[frameCount];
                                this.frameWidths = new int[frameCount];
                                this.frameHeights = new int[frameCount];
                                this.frameDuration = gifDrawable.getDuration();
                                for (int i = 0; i < frameCount; i++) {
                                    ArrayList delays = this.frameDelays;
                                    int endTime = (i != 0 ? ((Integer) delays.get(i - 1)).intValue() : 0) + gifDrawable.getFrameDuration(i);
                                    delays.add(Integer.valueOf(endTime));
                                    Bitmap frameBmp = gifDrawable.seekToFrameAndGet(i);
                                    int[] size = new int[2];
                                    this.frameTextures[i] = CommonUtils.loadTexture(frameBmp, size);
                                    this.frameWidths[i] = size[0];
                                    this.frameHeights[i] = size[1];
                                }
                                // Frames are already uploaded at this point, and GL textures keep
                                // their own copy of the pixels, so the drawable's memory can be
                                // freed.
                                gifDrawable.recycle();
                            } catch (Exception ex) {
                                this.frameTextures = null;
                            }
                        } else {
                            // frameTimes gives one duration in milliseconds per resource and is
                            // read at the same index, so it must have at least as many entries as
                            // resourceIds.
                            int[] durations = gifItem.frameTimes;
                            ArrayList decodedBitmaps = new ArrayList<>();
                            int[] imageRes = gifItem.resourceIds;
                            int count = imageRes.length;
                            this.frameTextures = new int[imageRes.length];
                            this.frameWidths = new int[imageRes.length];
                            this.frameHeights = new int[imageRes.length];

                            for (int i = 0; i < count; ++i) {
                                ArrayList delays = this.frameDelays;
                                int endTime = (i != 0 ? ((Integer) delays.get(i - 1)).intValue() : 0) + durations[i];
                                delays.add(Integer.valueOf(endTime));
                                Bitmap imageBmp;
                                try {
                                    // copy gives a mutable ARGB_8888 bitmap whatever format the
                                    // decoder chose. A resource that fails to decode makes
                                    // decodeResource return null, so copy throws and control lands
                                    // in the catch.
                                    imageBmp = BitmapFactory.decodeResource(this.context.getResources(), imageRes[i]).copy(Bitmap.Config.ARGB_8888, true);
                                } catch (Exception ex) {
                                    // The frames uploaded so far are freed, as the next draw uploads them again.
                                    GLES20.glDeleteTextures(i, this.frameTextures, 0);
                                    this.frameTextures = null;
                                    break;
                                }

                                int[] size = new int[2];
                                this.frameTextures[i] = CommonUtils.loadTexture(imageBmp, size);
                                this.frameWidths[i] = size[0];
                                this.frameHeights[i] = size[1];
                                decodedBitmaps.add(imageBmp);
                            }
                        }
                    } else if (gifItem.isGifRes) {
                        // Only the first path is read for a GIF file.
                        String gifFilePath = gifItem.filePaths[0];
                        this.frameDelays.clear();
                        try {
                            // Same steps as the asset GIF branch, reading from a file path
                            // instead.
                            GifDrawable fileGif = new GifDrawable(gifFilePath);
                            int frameCount = fileGif.getNumberOfFrames();
                            this.frameTextures = new int[frameCount];
                            this.frameWidths = new int[frameCount];
                            this.frameHeights = new int[frameCount];
                            this.frameDuration = fileGif.getDuration();
                            for (int i = 0; i < frameCount; i++) {
                                ArrayList delays = this.frameDelays;
                                int endTime = (i != 0 ? ((Integer) delays.get(i - 1)).intValue() : 0) + fileGif.getFrameDuration(i);
                                delays.add(Integer.valueOf(endTime));
                                Bitmap decodedFrame = fileGif.seekToFrameAndGet(i);
                                int[] tempSize = new int[2];
                                this.frameTextures[i] = CommonUtils.loadTexture(decodedFrame, tempSize);
                                this.frameWidths[i] = tempSize[0];
                                this.frameHeights[i] = tempSize[1];
                            }
                            fileGif.recycle();
                        } catch (Exception ex) {
                            this.frameTextures = null;
                        }
                    } else {
                        // Frame files pair by index with frameTimes, as in the resource-list
                        // branch.
                        String[] frameFiles = gifItem.filePaths;
                        int[] frameTimings = gifItem.frameTimes;
                        this.frameDelays.clear();
                        this.frameTextures = new int[frameFiles.length];
                        this.frameWidths = new int[frameFiles.length];
                        this.frameHeights = new int[frameFiles.length];
                        int count = frameFiles.length;
                        for (int i = 0; i < count; i++) {
                            ArrayList delays = this.frameDelays;
                            int endTime = (i != 0 ? ((Integer) delays.get(i - 1)).intValue() : 0) + frameTimings[i];
                            delays.add(Integer.valueOf(endTime));
                            Bitmap bmp;
                            try {
                                // WallpaperEffects stores each picture's full path.
                                bmp = BitmapFactory.decodeFile(frameFiles[i]).copy(Bitmap.Config.ARGB_8888, true);
                            } catch (Exception ex) {
                                // The frames uploaded so far are freed, as the next draw uploads them again.
                                GLES20.glDeleteTextures(i, this.frameTextures, 0);
                                this.frameTextures = null;
                                break;
                            }
                            int[] tempSize = new int[2];
                            this.frameTextures[i] = CommonUtils.loadTexture(bmp, tempSize);
                            this.frameWidths[i] = tempSize[0];
                            this.frameHeights[i] = tempSize[1];
                        }
                    }

                    // On success the first frame's size becomes the quad size for every frame, and
                    // later draws skip decoding until needsDecode is set again.
                    if (this.frameTextures != null) {
                        this.needsDecode = false;
                        this.imageWidth = this.frameWidths[0];
                        this.imageHeight = this.frameHeights[0];
                    }
                }
            }
        }

        // Until frames are in place, neither the picture nor the handles are drawn.
        if (this.frameTextures == null) return;

        // At scale 1 the quad's half extents in GL units match its pixel size: a frame as wide as
        // the view spans the full -aspectRatio..aspectRatio range. A 540 by 540 frame on a 1080 by
        // 2160 view (aspectRatio 0.5) gives halfNormW 0.5 × 0.5 = 0.25 and halfNormH 540 / 2160 =
        // 0.25.
        BaseConfigItem config2 = this.configItem;
        float translateX = config2.positionX;
        float translateY = config2.positionY;
        float halfNormW = ((this.imageWidth * 1.0f) / this.viewWidth) * this.aspectRatio * config2.scale;
        float leftEdge = translateX - halfNormW;
        float halfNormH = ((this.imageHeight * 1.0f) / this.viewHeight) * 1.0f * config2.scale;
        float topEdge = halfNormH + translateY;
        float rightEdge = translateX + halfNormW;
        float bottomEdge = translateY - halfNormH;
        this.selectionBounds.set(leftEdge, topEdge, rightEdge, bottomEdge);

        new Matrix();
        // Corners start axis-aligned in the order top-left, bottom-left, bottom-right, top-right,
        // which hitTest and the handle draws rely on.
        this.handleCorners = new float[]{
            leftEdge, topEdge, leftEdge, bottomEdge, rightEdge, bottomEdge, rightEdge, topEdge
        };

        // The corners are rotated about the item's position, the same centre rotateM turns the
        // quad about below, so touch tests match what is drawn.
        Matrix rotateTransform = new Matrix();
        rotateTransform.setRotate(0 + this.configItem.rotation, translateX, translateY);
        rotateTransform.mapPoints(this.handleCorners);
        // mapRect stores sorted bounds with top as the smaller y, so top and bottom are swapped
        // back to keep top above bottom in GL's y-up sense.
        rotateTransform.mapRect(this.selectionBounds);
        float tempTop = selectionBounds.top;
        this.selectionBounds.top = selectionBounds.bottom;
        this.selectionBounds.bottom = tempTop;

        GLES20.glUseProgram(this.programId);
        GLES20.glEnable(GLES20.GL_BLEND);
        // The blend expects premultiplied alpha: the source is added as it is and the destination
        // is scaled by one minus the source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);

        // Animation timing uses wall-clock milliseconds.
        long now = System.currentTimeMillis();
        BaseConfigItem config3 = this.configItem;
        if (config3 instanceof GifItem) {
            // The loop length is recomputed on every draw from the cumulative frame ends in
            // frameDelays, then lengthened by loopDelay when delayEnabled, so loopDelay holds the
            // last frame before the loop restarts.
            int lastDelay = (Integer) androidx.constraintlayout.core.Outlines.fromEnd(1, this.frameDelays);
            this.frameDuration = lastDelay;
            GifItem gifCfg = (GifItem) this.configItem;
            if (gifCfg.delayEnabled) {
                this.frameDuration = lastDelay + gifCfg.loopDelay;
            }
        }

        // The start delay counts down by frameDelta seconds on each draw. No frame is drawn until
        // it reaches zero or below, and startTime stays untouched until then.
        long pending = this.pendingDelay;
        // With pendingDelay 500 and frameDelta 0.016, one draw leaves 484, so about 32 draws at
        // that rate pass before the first frame shows.
        if (pending > 0L) {
            float blend = this.frameDelta;
            if (blend > 0.0f) {
                long newDelay = (long) (pending - (blend * 1000.0f));
                this.pendingDelay = newDelay;
            }
        }

        if (this.pendingDelay > 0L) return;

        // A new loop starts on the first drawn frame, or once the previous loop, including any
        // loopDelay, has run out.
        if (startTime == 0L || now > startTime + frameDuration) startTime = now;

        int elapsed = (int) (now - startTime);
        // The last frame is the default, so an elapsed time past the last frame end but within
        // loopDelay keeps showing it. With delays {100, 250, 400} and loopDelay 200, elapsed 500
        // matches no slot, and frame 2 stays on screen until 600.
        int frameIndex = this.frameDelays.size() - 1;
        // Pick the frame whose time slot contains the elapsed time
        if (elapsed <= this.frameDuration) {
            // Frame j's slot is [delays[j-1], delays[j]), and frame 0's is [0, delays[0]). With
            // delays {100, 250, 400}, elapsed 120 picks frame 1 and elapsed 50 picks frame 0.
            for (int j = 0; j < this.frameDelays.size(); j++) {
                if (elapsed >= (j != 0 ? ((Integer) this.frameDelays.get(j - 1)).intValue() : 0) &&
                    elapsed < ((Integer) this.frameDelays.get(j)).intValue()) {
                    frameIndex = j;
                    break;
                }
            }
        }
        if (this.frameTextures != null && frameIndex < this.frameTextures.length) {
            BaseConfigItem cfg = this.configItem;
            if (cfg != null) {
                // Quad corners are rewritten each draw from the current scale, using the same half
                // extents as the selection corners above, in the strip order top-left,
                // bottom-left, top-right, bottom-right.
                float[] coords = this.vertexCoords;
                float scale = cfg.scale;
                float widthRatio = (this.imageWidth * 1.0f / this.viewWidth) * this.aspectRatio;
                float heightRatio = (this.imageHeight * 1.0f / this.viewHeight) * 1.0f;
                coords[0] = -scale * widthRatio;
                coords[1] = scale * heightRatio;
                coords[3] = coords[0];
                coords[4] = -scale * heightRatio;
                coords[6] = widthRatio * scale;
                coords[7] = coords[1];
                coords[9] = coords[6];
                coords[10] = coords[4];

                // put copies the array into the buffer, and the position goes back to 0 because
                // glVertexAttribPointer reads from the current position.
                this.vertexBuffer.position(0);
                this.vertexBuffer.put(this.vertexCoords);
                this.vertexBuffer.position(0);

                // Texture coordinates are reset each draw to the same values, pairing (0, 0) with
                // the top-left corner.
                this.texCoords[0] = 0.0f; this.texCoords[1] = 0.0f;
                this.texCoords[2] = 0.0f; this.texCoords[3] = 1.0f;
                this.texCoords[4] = 1.0f; this.texCoords[5] = 0.0f;
                this.texCoords[6] = 1.0f; this.texCoords[7] = 1.0f;

                this.texCoordBuffer.position(0);
                this.texCoordBuffer.put(this.texCoords);
                this.texCoordBuffer.position(0);
            }

            BaseConfigItem cfg2 = this.configItem;
            if (cfg2 != null) {
                float[] mv = this.modelViewMatrix;
                android.opengl.Matrix.setIdentityM(mv, 0);
                float asp = this.aspectRatio;
                // At the near plane 1 the frustum reaches 0.05 up and down and aspectRatio / 20 to
                // each side. With the camera at z 20, the plane z = 0 then shows exactly
                // -aspectRatio..aspectRatio by -1..1, the units used for positions and touches.
                android.opengl.Matrix.frustumM(this.projectionMatrix, 0, -asp / 20.0f, asp / 20.0f, -0.05f, 0.05f, 1.0f, 40.0f);

                Vector3 cam = this.cameraPosition;
                cam.set(0.0f, 0.0f, 20.0f);

                if (mv.length == 16) {
                    float[] mtilt = this.tiltVector;
                    this.targetOffset[0] = mtilt[0] * 2.0f;
                    this.targetOffset[1] = mtilt[1] * 2.0f;
                    this.targetOffset[2] = mtilt[2];

                    float b = this.frameDelta;
                    // The tilt offset is eased toward its target by frameDelta on each frame
                    // instead of jumping to it, so the parallax moves smoothly.
                    AppUtils.interpolateXY(b, this.currentOffset, this.targetOffset);
                    float[] co = this.currentOffset;
                    // z is eased by the rule current × (1 - frameDelta) + target × frameDelta;
                    // with frameDelta 0.1, current 0 and target 1 it becomes 0.1.
                    co[2] = co[2] * (1.0f - b) + this.targetOffset[2] * b;

                    // Shift the camera by the device tilt for a parallax effect
                    if (this.configItem.parallaxEnabled) {
                        float dx = co[0];
                        float asp2 = this.aspectRatio;
                        // (0.3 + 1) × asp - asp is 0.3 × asp, so the x shift is eased x ×
                        // parallaxFactor × aspectRatio × parallaxX. With aspectRatio 0.5, eased x
                        // 1 and parallaxX 1, the camera moves 0.15 to the right.
                        dx *= Math.max(0.0f, (this.parallaxFactor + 1.0f) * asp2 - asp2);
                        dx *= this.configItem.parallaxX;

                        // With eased y 1 and parallaxY 1, the camera moves 0.3 up.
                        float dy = co[1] * this.parallaxFactor * this.configItem.parallaxY;

                        // The z shift is capped at 5, scaled by parallaxZ × 10, then clamped to
                        // parallaxZ × 2 + 8 when positive or parallaxZ × 2 - 8 otherwise. With
                        // eased z 0.8 and parallaxZ 1, the base is about 2 and scales to about 20,
                        // which clamps to 10, so the camera backs off to z 30.
                        float dz = Math.min((0.9999986f - Math.abs(co[2])) * 10.0f, 5.0f);
                        float dzStr = dz * this.configItem.parallaxZ * 10.0f;
                        dz = dzStr > 0.0f ? Math.min(dzStr, this.configItem.parallaxZ * 2.0f + 8.0f) : Math.max(dzStr, this.configItem.parallaxZ * 2.0f - 8.0f);

                        cam.x += dx;
                        cam.y += dy;
                        cam.z += dz;
                    }
                }

                float ex = cam.x;
                float ey = cam.y;
                float ez = cam.z;

                // The eye looks straight down -z at its own x and y, so a camera shift moves the
                // picture the other way on screen instead of tilting the view.
                android.opengl.Matrix.setLookAtM(this.modelViewMatrix, 0, ex, ey, ez, ex, ey, 0.0f, 0.0f, 1.0f, 0.0f);
                // Translate, then rotate: the quad turns about its own centre and then sits at the
                // item's position.
                android.opengl.Matrix.translateM(mv, 0, cfg2.positionX, cfg2.positionY, cfg2.positionZ);
                android.opengl.Matrix.rotateM(this.modelViewMatrix, 0, cfg2.rotation, 0.0f, 0.0f, 1.0f);
                android.opengl.Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.modelViewMatrix, 0);
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.frameTextures[frameIndex]);
            GLES20.glUniformMatrix4fv(this.mvpMatrixLocation, 1, false, this.mvpMatrix, 0);
            // a_Alpha has no enabled array, so this constant value of 1 is what every vertex
            // reads.
            GLES20.glVertexAttrib1f(this.alphaLocation, 1.0f);
            GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);
            GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
            // vertexCoords holds 12 floats at 3 per vertex, so four vertices form the strip.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, this.vertexCoords.length / 3);
        }
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glDisable(GLES20.GL_BLEND);

        // Handle resources are built during a draw, where the GL context is current;
        // releaseResources clears handlesReady so a new context gets fresh ones.
        if (!this.handlesReady) {
            this.quadTexCoordBuffer = GlUtil.createFloatBuffer(this.handleTexCoords);
            this.quadVertexBuffer = GlUtil.createFloatBuffer(this.handleVertexCoords);
            this.rotateHandleBitmap = createHandleBitmap(R.drawable.live_effect_handle_rotate);
            this.scaleHandleBitmap = createHandleBitmap(R.drawable.live_effect_handle_scale);
            this.closeHandleBitmap = createHandleBitmap(R.drawable.live_effect_handle_close);

            // Each loadTexture call writes the icon's pixel size into rh, sh or fh, which are the
            // size fields that drawQuad and hitTest read.
            this.rotateHandleTexture = CommonUtils.loadTexture(this.rotateHandleBitmap, rh);
            this.scaleHandleTexture = CommonUtils.loadTexture(this.scaleHandleBitmap, sh);
            this.closeHandleTexture = CommonUtils.loadTexture(this.closeHandleBitmap, fh);

            String quadVertex = AppUtils.readRawResource(this.context, R.raw.live_effect_quad_vertex);
            // The handle fragment shader samples the icon as it is and pairs with the same quad
            // vertex shader as the main program.
            String quadFragment = "precision mediump float;\nuniform sampler2D u_TextureUnit;\nvarying vec2 v_TexCoords;\nvoid main() {\n  gl_FragColor = texture2D(u_TextureUnit, v_TexCoords);\n}";
            this.handleProgram = GlUtil.createProgram(quadVertex, quadFragment, this.handleShaderIds);
            this.handleMvpLocation = GLES20.glGetUniformLocation(this.handleProgram, "uMVPMatrix");
            this.handleTexCoordLocation = GLES20.glGetAttribLocation(this.handleProgram, "a_TexCoords");
            this.handlePositionLocation = GLES20.glGetAttribLocation(this.handleProgram, "a_Position");
            this.handlesReady = true;
        }

        // Scale icon at the top-left corner, rotate icon at the bottom-right and close icon at the
        // top-right: the same corners hitTest checks, in that order.
        if (this.selected) {
            GLES20.glUseProgram(this.handleProgram);
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glEnableVertexAttribArray(this.handlePositionLocation);
            GLES20.glEnableVertexAttribArray(this.handleTexCoordLocation);
            drawQuad(this.handleCorners[0], this.handleCorners[1], this.scaleHandleTexture, sh);
            drawQuad(this.handleCorners[4], this.handleCorners[5], this.rotateHandleTexture, rh);
            drawQuad(this.handleCorners[6], this.handleCorners[7], this.closeHandleTexture, fh);
            GLES20.glDisableVertexAttribArray(this.handlePositionLocation);
            GLES20.glDisableVertexAttribArray(this.handleTexCoordLocation);
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    /**
     * Edits the item only inside the editor activity. Screen coordinates are turned into the same
     * GL units as the quad corners; DOWN finds what was hit, MOVE applies the drag and UP settles
     * selection. The action is compared whole, so actions that carry a pointer index match no case
     * and only update previousTouchPoint.
     */
    @Override
    public final void onTouch(MotionEvent event, int[] values) {
        if (!(this.context instanceof EditActivity)) return;

        this.touchPoint.x = event.getX();
        float rawY = event.getY();
        
        // Convert screen coordinates to normalized GL coordinates
        this.touchPoint.x = (this.touchPoint.x / (this.viewWidth / 2) - 1.0f) * this.aspectRatio;
        this.touchPoint.y = 1.0f - rawY / (this.viewHeight / 2);

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A hit records the down point, and hitTest also sets dragMode when a handle was
                // hit. DOWN never selects; selection comes from the UP that follows, so a first
                // tap selects the item and later drags act on it.
                if (hitTest(this.handleCorners, this.touchPoint.x, this.touchPoint.y)) {
                    this.downPoint.x = this.touchPoint.x;
                    this.downPoint.y = this.touchPoint.y;
                } else {
                    this.selected = false;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (this.selected) {
                    // Moves add the step since the previous event, not since the down point, so
                    // the item follows the finger event by event.
                    if (this.dragMode == MODE_MOVE) {
                        float dx = this.touchPoint.x - this.previousTouchPoint.x;
                        float dy = this.touchPoint.y - this.previousTouchPoint.y;
                        BaseConfigItem cfg = this.configItem;
                        if (cfg != null) {
                            cfg.positionX += dx;
                            cfg.positionY += dy;
                        }
                    } else if (this.dragMode == MODE_SCALE_ROTATE) {
                        // The midpoint of the top-left and bottom-right corners is the quad's
                        // centre, because they lie on one diagonal.
                        float cx = (this.handleCorners[0] + this.handleCorners[4]) / 2.0f;
                        float cy = (this.handleCorners[1] + this.handleCorners[5]) / 2.0f;
                        float oldDist = distance(cx, cy, this.previousTouchPoint.x, this.previousTouchPoint.y);
                        float newDist = distance(cx, cy, this.touchPoint.x, this.touchPoint.y);
                        // Scale follows the change in distance from the centre: going from 0.2 to
                        // 0.3 away multiplies scale by 1.5.
                        float scaleFactor = newDist / oldDist;
                        BaseConfigItem cfg2 = this.configItem;
                        if (cfg2 != null) {
                            cfg2.scale *= scaleFactor;
                        }
                        float cx2 = (this.handleCorners[0] + this.handleCorners[4]) / 2.0f;
                        float cy2 = (this.handleCorners[1] + this.handleCorners[5]) / 2.0f;
                        // atan2 is given (x, y), so angles are measured from +y toward +x,
                        // clockwise. Moving from straight above the centre (0) to straight left
                        // (-90 degrees) gives 0 - (-90) = 90, a counterclockwise turn that follows
                        // the finger.
                        double currentAngle = Math.atan2(this.touchPoint.x - cx2, this.touchPoint.y - cy2);
                        double previousAngle = Math.atan2(this.previousTouchPoint.x - cx2, this.previousTouchPoint.y - cy2);
                        float deltaAngle = (float) Math.toDegrees(previousAngle - currentAngle);
                        BaseConfigItem cfg3 = this.configItem;
                        if (cfg3 != null) {
                            cfg3.rotation += deltaAngle;
                        }
                    } else if (this.dragMode == MODE_NONE) {
                        // A body drag starts once one step exceeds touchSlop; from then on
                        // MODE_MOVE applies each step, and this first step is applied as well.
                        float dist = distance(this.touchPoint.x, this.touchPoint.y, this.previousTouchPoint.x, this.previousTouchPoint.y);
                        if (dist > this.touchSlop) {
                            this.dragMode = MODE_MOVE;
                            
                            float dx2 = this.touchPoint.x - this.previousTouchPoint.x;
                            float dy2 = this.touchPoint.y - this.previousTouchPoint.y;
                            BaseConfigItem cfg4 = this.configItem;
                            if (cfg4 != null) {
                                cfg4.positionX += dx2;
                                cfg4.positionY += dy2;
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP: {
                boolean wasSelected = this.selected;
                // UP decides selection: a release on the item or on one of its handles selects it,
                // and a release elsewhere deselects it.
                this.selected = hitTest(this.handleCorners, this.touchPoint.x, this.touchPoint.y);

                // Tap check whose results are not used
                if (wasSelected && Math.abs(this.touchPoint.x - this.downPoint.x) <= this.aspectRatio / this.viewWidth * 10.0f) {
                    Math.abs(this.touchPoint.y - this.downPoint.y);
                    int vThreshold = 10 / this.viewHeight;
                }
            }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // UP falls through to here, so after both UP and CANCEL the next gesture starts
                // with no drag mode.
                this.dragMode = MODE_NONE;
                this.downPoint.x = -0.0f;
                this.downPoint.y = -0.0f;
                break;
        }

        // Saved after every event so the next MOVE measures its step from here.
        this.previousTouchPoint.x = this.touchPoint.x;
        this.previousTouchPoint.y = this.touchPoint.y;

        android.support.v4.media.Outlines.ignore(this.configItem);
        event.getAction();
    }

    /**
     * touchSlop is recomputed only when the size changes. Since y spans 2 units over viewHeight
     * pixels, pixels × 2 / viewHeight is the GL size: a 20 pixel slop on a 2160 pixel tall view
     * gives about 0.0185.
     */
    @Override
    public final void onSurfaceChanged(int newWidth, int newHeight) {
        if (newWidth != this.viewWidth || newHeight != this.viewHeight) {
            this.viewWidth = newWidth;
            this.viewHeight = newHeight;
            this.touchSlop = ViewConfigurationCompat.getScaledHoverSlop(ViewConfiguration.get(this.context)) * 2.0f / this.viewHeight;
        }
        // Set on every call; a 1080 by 2160 view gives 0.5.
        this.aspectRatio = (float) newWidth / newHeight;
    }

    @Override
    public final void onSurfaceCreated() {
        // Drops any programs, shaders and textures from a previous context. frameTextures becomes
        // null and needsDecode is set, so the next draw decodes the frames and builds the handles
        // again.
        releaseResources();
        Context ctx = this.context;
        String vertexSrc = AppUtils.readRawResource(ctx, R.raw.live_effect_quad_vertex);
        String fragSrc = AppUtils.readRawResource(ctx, R.raw.live_effect_fragment);
        // Main program from the shared quad vertex shader and the effect fragment shader; its
        // attribute and uniform locations are cached for drawFrame.
        this.programId = GlUtil.createProgram(vertexSrc, fragSrc, this.shaderIds);
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programId, "uMVPMatrix");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "a_Position");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "a_TexCoords");
        this.alphaLocation = GLES20.glGetAttribLocation(this.programId, "a_Alpha");
        // One GravitySensor is shared through a static instance that is created on first use; this
        // renderer adds itself as a listener each time a surface is created.
        if (GravitySensor.instance == null) {
            GravitySensor.instance = new GravitySensor(ctx);
        }
        GravitySensor.instance.addListener(this);
    }

    /**
     * A reading of 4.9 on an axis stores 0.5, and 12 is clamped to 1; drawFrame eases these values
     * into the camera offset.
     */
    @Override
    public final void onGravityChanged(float[] gravity) {
        for (int i = 0; i < 3; i++) {
            tiltVector[i] = Math.max(-1f, Math.min(1f, gravity[i] / 9.8f));
        }
    }

    /**
     * Tilt updates stop before the GL objects are freed, so the shared sensor no longer calls this
     * renderer.
     */
    @Override
    public final void destroy() {
        if (GravitySensor.instance != null) {
            GravitySensor.instance.removeListener(this);
        }
        releaseResources();
    }

    /**
     * The main program and its shaders are deleted on every call; GL ignores deletion of id 0, so
     * a call before any program exists has no effect.
     */
    public final void releaseResources() {
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(this.shaderIds[0]);
        GLES20.glDeleteShader(this.shaderIds[1]);
        GLES20.glDeleteProgram(this.programId);
        // Frame textures are freed only if present. Handle textures and the handle program are
        // freed if built, and built again on the next draw.
        if (this.frameTextures != null && this.frameTextures.length > 0) {
            GLES20.glDeleteTextures(this.frameTextures.length, this.frameTextures, 0);
            this.frameTextures = null;
            this.needsDecode = true;
        }
        if (this.handlesReady) {
            GLES20.glDeleteTextures(3, new int[]{this.rotateHandleTexture, this.scaleHandleTexture, this.closeHandleTexture}, 0);
            GLES20.glDeleteShader(this.handleShaderIds[0]);
            GLES20.glDeleteShader(this.handleShaderIds[1]);
            GLES20.glDeleteProgram(this.handleProgram);
            this.handlesReady = false;
        }
    }

    /**
     * Draws one handle icon centred at a GL point at its pixel size, using the handle program that
     * drawFrame already bound. The camera stays at z 20 with no parallax and no rotation, so icons
     * keep upright and still while the item tilts and turns. The icon sits at z 1, 19 units from
     * the eye, so it draws about 20/19, roughly 5%, larger than its pixel size.
     */
    public final void drawQuad(float cx, float cy, int textureId, int[] sizeValues) {
        // Half extents in GL units, computed as for the main quad: an 84 pixel icon on a 1080
        // pixel wide view with aspectRatio 0.5 gives 84 / 1080 × 0.5 ≈ 0.039.
        float pixelWidth = (float) sizeValues[0] / this.viewWidth * this.aspectRatio;
        float pixelHeight = (float) sizeValues[1] / this.viewHeight;

        this.handleVertexCoords[0] = -1.0f * pixelWidth;
        this.handleVertexCoords[1] = pixelHeight * 1.0f;
        this.handleVertexCoords[3] = this.handleVertexCoords[0];
        this.handleVertexCoords[4] = -1.0f * pixelHeight;
        this.handleVertexCoords[6] = pixelWidth * 1.0f;
        this.handleVertexCoords[7] = this.handleVertexCoords[1];
        this.handleVertexCoords[9] = this.handleVertexCoords[6];
        this.handleVertexCoords[10] = this.handleVertexCoords[4];

        this.quadVertexBuffer.position(0);
        this.quadVertexBuffer.put(this.handleVertexCoords);
        this.quadVertexBuffer.position(0);

        this.handleTexCoords[0] = 0.0f; this.handleTexCoords[1] = 0.0f;
        this.handleTexCoords[2] = 0.0f; this.handleTexCoords[3] = 1.0f;
        this.handleTexCoords[4] = 1.0f; this.handleTexCoords[5] = 0.0f;
        this.handleTexCoords[6] = 1.0f; this.handleTexCoords[7] = 1.0f;

        this.quadTexCoordBuffer.position(0);
        this.quadTexCoordBuffer.put(this.handleTexCoords);
        this.quadTexCoordBuffer.position(0);

        android.opengl.Matrix.setIdentityM(this.handleViewMatrix, 0);
        float asp = this.aspectRatio;
        android.opengl.Matrix.frustumM(this.handleProjectionMatrix, 0, -asp / 20.0f, asp / 20.0f, -0.05f, 0.05f, 1.0f, 40.0f);
        android.opengl.Matrix.setLookAtM(this.handleViewMatrix, 0, 0.0f, 0.0f, 20.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        android.opengl.Matrix.translateM(this.handleViewMatrix, 0, cx, cy, 1.0f);
        android.opengl.Matrix.rotateM(this.handleViewMatrix, 0, 0.0f, 0.0f, 0.0f, 1.0f);
        android.opengl.Matrix.multiplyMM(this.handleMvpMatrix, 0, this.handleProjectionMatrix, 0, this.handleViewMatrix, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniformMatrix4fv(this.handleMvpLocation, 1, false, this.handleMvpMatrix, 0);
        GLES20.glVertexAttribPointer(this.handlePositionLocation, 3, GLES20.GL_FLOAT, false, 0, this.quadVertexBuffer);
        GLES20.glVertexAttribPointer(this.handleTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.quadTexCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, this.handleVertexCoords.length / 3);
    }

    /**
     * Renders a vector drawable into a square ARGB_8888 bitmap whose side comes from
     * FeatureFlags.dpToPx(28) for the display metrics, for use as a handle texture.
     */
    public final Bitmap createHandleBitmap(int drawableRes) {
        Context ctx = this.context;
        int size = FeatureFlags.dpToPx(28.0f, ctx.getResources().getDisplayMetrics());
        Resources res = ctx.getResources();
        VectorDrawableCompat vectorDrawable = VectorDrawableCompat.create(res, drawableRes, null);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        vectorDrawable.setBounds(new Rect(0, 0, size, size));
        vectorDrawable.draw(canvas);
        return bmp;
    }

    /**
     * Tests the top-left scale handle, then the bottom-right rotate handle, then the top-right close
     * handle, then the quad body. The first match wins and also sets dragMode. A hit on the body
     * leaves dragMode unchanged.
     */
    public final boolean hitTest(float[] corners, float touchX, float touchY) {
        PointF topLeft = new PointF(corners[0], corners[1]);
        PointF bottomLeft = new PointF(corners[2], corners[3]);
        PointF bottomRight = new PointF(corners[4], corners[5]);
        PointF topRight = new PointF(corners[6], corners[7]);
        PointF touchPoint = new PointF(touchX, touchY);

        RectF rect = new RectF();
        // Every box takes its size from scaleHandleSize. With an 84 by 84 pixel icon on a 1080 by
        // 2160 view, halfWidth is 168 / 540 ≈ 0.311 and halfHeight is 168 / 2160 ≈ 0.078, so each
        // box reaches about 0.156 and 0.039 to each side of its corner. viewWidth / 2 divides
        // integers.
        float halfWidth = (scaleHandleSize[0] * 2.0f) / (this.viewWidth / 2);
        float halfHeight = (scaleHandleSize[1] * 2.0f) / this.viewHeight;

        rect.left = topLeft.x - (halfWidth / 2.0f);
        // top is the larger y, as rectContains expects.
        rect.top = topLeft.y + (halfHeight / 2.0f);
        rect.right = topLeft.x + (halfWidth / 2.0f);
        rect.bottom = topLeft.y - (halfHeight / 2.0f);
        
        if (rectContains(rect.left, rect.top, rect.right, rect.bottom, touchX, touchY)) {
            this.dragMode = MODE_SCALE_ROTATE;
            return true;
        }
        
        rect.left = bottomRight.x - (halfWidth / 2.0f);
        rect.top = bottomRight.y + (halfHeight / 2.0f);
        rect.right = bottomRight.x + (halfWidth / 2.0f);
        rect.bottom = bottomRight.y - (halfHeight / 2.0f);
        
        if (rectContains(rect.left, rect.top, rect.right, rect.bottom, touchX, touchY)) {
            this.dragMode = MODE_ROTATE;
            return true;
        }
        
        rect.left = topRight.x - (halfWidth / 2.0f);
        rect.top = topRight.y + (halfHeight / 2.0f);
        rect.right = topRight.x + (halfWidth / 2.0f);
        rect.bottom = topRight.y - (halfHeight / 2.0f);
        
        if (rectContains(rect.left, rect.top, rect.right, rect.bottom, touchX, touchY)) {
            this.dragMode = MODE_CLOSE;
            return true;
        }
        
        // Inside the quad when the point lies between both pairs of opposite edges
        float side1 = pointSide(touchPoint, topLeft, bottomLeft);
        float side2 = pointSide(touchPoint, topRight, bottomRight);
        // The left and right edges both run from top to bottom, so a point between them lies on
        // opposite sides and the product is negative, while a zero on an edge counts as inside.
        // The top and bottom edges both run from right to left, so the same test holds for them at
        // any rotation.
        if (side1 * side2 <= 0.0f) {
            float side3 = pointSide(touchPoint, topRight, topLeft);
            float side4 = pointSide(touchPoint, bottomRight, bottomLeft);
            return side3 * side4 <= 0.0f;
        }
        return false;
    }

    /**
     * Only BaseConfigItem instances are kept; any other item leaves the current one in place.
     */
    public final void setConfigItem(JalraRoItem item) {
        if (item instanceof BaseConfigItem) {
            this.configItem = (BaseConfigItem) item;
        }
    }
}
