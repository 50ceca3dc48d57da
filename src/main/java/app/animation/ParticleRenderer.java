/*
 * Renders a live-wallpaper particle effect with OpenGL ES 2.0, drawing each particle as one
 * textured, blended quad. drawFrame() rebuilds the textures and the particle list from effectItem
 * whenever needInit is set. It then advances each particle's timeline from wall-clock time and
 * places a perspective camera nudged by smoothed gravity tilt. Each quad is drawn with an optional
 * depth-based Gaussian blur. onSurfaceCreated() must run first so the program and handles exist,
 * and onSurfaceChanged() supplies the screen size the quads are scaled by. Gravity readings arrive
 * through onGravityChanged(); the listener is registered only when some built particle supports
 * the gravity sensor.
 */
package app.animation;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.GL_TEXTURE_2D;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.PictureEffectSettingActivity;
import com.liveeffectlib.R;
import com.liveeffectlib.particle.ParticleItem;
import com.liveeffectlib.particle.PictureParticleItem;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import app.editor.ItemComparator;
import app.listeners.MultiHolder;
import app.livewallpaper.JalraRo;
import app.pager.RowSelector;
import app.sensor.GravityListener;
import app.sensor.GravitySensor;
import app.util3.CommonUtils;
import app.util5.AppUtils;
import app.gl.GlUtil;
import app.gl.Vector3;

/**
 * All state lives in instance fields shared by the GL lifecycle callbacks, the touch and gravity
 * callbacks, and drawFrame().
 */
public final class ParticleRenderer
        extends JalraRo
        implements GravityListener {

    /**
     * Number of Gaussian weights uploaded for each blurred draw; the constructor fills exactly 5 x
     * 5 = 25 of them.
     */
    public final int blurKernelSize;
    /**
     * Particles drawn each frame. A rebuild clears and refills the list, and it is re-sorted at
     * the start of every drawn frame.
     */
    public final ArrayList<Particle> particles;
    /**
     * Requested particle count. A rebuild overwrites it from the effect item, and for
     * factory-based effects from the RowSelector result.
     */
    public int particleCount = 10;

    /**
     * Direct, native-order buffer holding the 25 normalized kernel weights, rewound to 0 so
     * glUniform1fv reads from the first weight.
     */
    public final FloatBuffer gaussianBuffer;
    /**
     * Four vertices in triangle-strip order (top-left, bottom-left, top-right, bottom-right).
     * drawFrame() overwrites the x/y entries for each particle and keeps z at 0.
     */
    public final float[] quadVertices = {
            -1.0f, 1.0f, 0.0f,
            -1.0f, -1.0f, 0.0f,
            1.0f, 1.0f, 0.0f,
            1.0f, -1.0f, 0.0f
    };

    /**
     * Texture coordinates paired with quadVertices. drawFrame() rewrites them for each particle to
     * apply flips.
     */
    public final float[] quadTexCoords = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };

    /**
     * Vertex and fragment shader ids of the current program. They are deleted together with
     * programId when the surface is created again or destroyed.
     */
    public final int[] shaderIds = new int[2];
    public int programId;
    public final WindowManager windowManager;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Uniform and attribute locations looked up in onSurfaceCreated(). They belong to programId
     * and go stale when it is replaced.
     */
    public int mvpMatrixHandle;
    public int alphaHandle;
    public int positionHandle;
    public int texCoordHandle;
    public int heightOffsetHandle;
    public int widthOffsetHandle;
    public int blurRadiusHandle;
    /**
     * Standard deviation of the blur kernel. At 10 the 5x5 weights are nearly flat: before
     * normalization a corner tap gets exp(-8/200) ≈ 0.96 of the centre weight.
     */
    public double blurSigma = 10;
    public int gaussianWeightsHandle;
    /**
     * Surface size in pixels from onSurfaceChanged(). drawFrame() divides by screenHeight, so it
     * must be set before particles are drawn.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * screenWidth / screenHeight, so 1080 x 1920 gives 0.5625. It sets both the frustum width and
     * the horizontal quad size.
     */
    public float aspectRatio;

    /**
     * Scratch matrices rebuilt for each particle in drawFrame(), where mvpMatrix =
     * projectionMatrix x viewMatrix.
     */
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];

    /**
     * Wall-clock time of the last touch-down. When a touch-up follows, drawFrame() pushes each
     * particle's startTime forward by the time elapsed since then.
     */
    public long lastTouchTime;
    /**
     * Set true to make the next drawFrame() rebuild the textures and particles from effectItem. drawFrame()
     * clears it once the rebuild has run, even when the rebuild stops early.
     */
    public boolean needInit = true;
    /**
     * True when the built particle list holds at least one particle that supports the gravity
     * sensor. It decides whether resume and visibility changes register the listener.
     */
    public boolean hasAnimItem;
    /**
     * Tracks whether this renderer is currently added to sensorManager, so removeListener runs
     * only once per addListener.
     */
    public boolean pluginRegistered;
    /**
     * Shared GravitySensor singleton, created in the constructor if absent and nulled in
     * destroy().
     */
    public GravitySensor sensorManager;
    /**
     * Gates all rendering in drawFrame(). It is only set true once a particle or picture effect has
     * been built.
     */
    public boolean hasParticles = false;
    /**
     * GL textures of the current effect. The id, width and height arrays share indices and length;
     * textureIds is null when no textures are loaded.
     */
    public int[] textureIds;
    /**
     * Effect to build. drawFrame() reads it only while needInit is true.
     */
    public JalraRoItem effectItem;
    public int[] textureWidths;
    public int[] textureHeights;
    /**
     * Drawable resource ids copied from the ParticleItem, used when hasResIds is set.
     */
    public int[] resourceIds;
    public Context context;
    /**
     * Set by onTouchUp() and cleared at the end of every drawFrame().
     */
    public boolean touched;
    /**
     * Gravity vector remapped to the current display rotation. Particles that support the gravity
     * sensor receive it each frame.
     */
    public final float[] initVector;
    /**
     * Display rotation from the WindowManager, refreshed in onSurfaceChanged(). onGravityChanged()
     * remaps the axes with it.
     */
    public int rotation;
    /**
     * Gravity along the screen x axis scaled into [-1, 1]; mSensorY is the same for y.
     */
    public float mSensorX;
    /**
     * Copy of the latest mSensorX and mSensorY, taken at the start of each drawn frame.
     */
    public final float[] mTiltVector;
    /**
     * Camera eye position for setLookAtM. z stays at 20 while x and y follow the smoothed tilt.
     */
    public final Vector3 mCameraPos;
    /**
     * Smoothed tilt (x, y) that drives the camera offset. It starts at 0 and moves toward the
     * sensor values by tiltSmoothing each frame.
     */
    public final float[] storageVector;
    /** Share of the new tilt taken each frame (exponential smoothing). */
    public float tiltSmoothing = 0.1f;
    public float mSensorY;
    /**
     * Blend mode from the ParticleItem. 1 selects the first blend function pair in drawFrame();
     * every other value selects the second.
     */
    public int blendMode;
    /**
     * Orders particles before drawing. Quads are blended one after another, so this order sets
     * which particle appears on top.
     */
    public final ItemComparator depthComparator;

    /**
     * Prepares everything that needs no GL context: the vertex buffers, the gravity sensor
     * singleton and the blur kernel. GL objects are created later in onSurfaceCreated().
     */
    public ParticleRenderer(Context context) {
        storageVector = new float[2];
        mTiltVector = new float[2];
        mCameraPos = new Vector3();
        blendMode = 0;
        depthComparator = new ItemComparator(2);
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The buffers are created from the initial arrays. drawFrame() later rewrites them in
        // place instead of allocating new ones.
        texCoordBuffer = GlUtil.createFloatBuffer(quadTexCoords);
        vertexBuffer = GlUtil.createFloatBuffer(quadVertices);
        // One GravitySensor is reused across renderers; only the first renderer creates it.
        if (GravitySensor.instance == null) {
            GravitySensor.instance = new GravitySensor(context);
        }
        sensorManager = GravitySensor.instance;
        particles = new ArrayList<>();
        initVector = new float[3];
        System.currentTimeMillis();
        this.blurKernelSize = 25;
        if (blurSigma == 0.0) {
            blurSigma = (4 * 0.5f - 1.0f) * 0.3f + 0.8f;
        }
        float[] mBlurOffsets = new float[this.blurKernelSize];
        float totalWeight = 0.0f;

        // 5x5 gaussian kernel, normalized so the weights sum to 1
        int index = 0;
        // Weights are stored row by row from (-2, -2) to (2, 2), so the tap at (x, y) sits at
        // index (y + 2) * 5 + (x + 2), and the centre at 12.
        for (int y = -2; y <= 2; y++) {
            for (int x = -2; x <= 2; x++) {
                // Weight = sigma² · π/2 · exp(-(x² + y²) / (2 sigma²)). The constant factor
                // cancels in the normalization below, so only the exponential shapes the kernel.
                // With sigma 10, x = 1, y = 0 gives exp(-1/200) ≈ 0.995 of the centre.
                double weight = Math.pow(blurSigma, 2.0) * 1.5707963267948966;

                double exponent = -(x * x + y * y);
                double divisor = 2.0 * Math.pow(blurSigma, 2.0);
                weight *= Math.exp((exponent / divisor));

                mBlurOffsets[index] = (float) weight;
                totalWeight += mBlurOffsets[index];
                ++index;
            }
        }

        // Dividing by the sum makes the 25 weights add to 1, so blurring keeps overall brightness.
        for (int i = 0; i < this.blurKernelSize; ++i) {
            mBlurOffsets[i] /= totalWeight;
        }

        // GLES reads this buffer through native memory, hence a direct, native-order allocation of
        // 4 bytes per float.
        gaussianBuffer = ByteBuffer.allocateDirect(mBlurOffsets.length * 4).order(ByteOrder.nativeOrder())
                .asFloatBuffer().put(mBlurOffsets);
        // put() leaves the position at the end; without the rewind glUniform1fv would start
        // reading past the data.
        gaussianBuffer.position(0);
        System.currentTimeMillis();
    }

    /**
     * Turns a raw gravity reading into screen-relative axes for the current rotation, then divides
     * x and y by 9.8 and clamps them to [-1, 1].
     */
    @Override
    public final void onGravityChanged(float[] values) {
        // Each case rotates the x/y pair to match the display rotation while z passes through. For
        // a rotation not listed, initVector keeps its previous values.
        switch (rotation) {
            case Surface.ROTATION_90:
                initVector[0] = -values[1];
                initVector[1] = values[0];
                initVector[2] = values[2];
                break;
            case Surface.ROTATION_180:
                initVector[0] = -values[0];
                initVector[1] = -values[1];
                initVector[2] = values[2];
                break;
            case Surface.ROTATION_270:
                initVector[0] = values[1];
                initVector[1] = -values[0];
                initVector[2] = values[2];
                break;
            case Surface.ROTATION_0:
                initVector[0] = values[0];
                initVector[1] = values[1];
                initVector[2] = values[2];
                break;
        }
        // A reading of 4.9 gives 0.5, a reading of 19.6 or more clamps to 1.0, and -12 clamps to
        // -1.0.
        mSensorX = Math.max(Math.min(initVector[0] / 9.8f, 1.0f), -1.0f);
        mSensorY = Math.max(Math.min(initVector[1] / 9.8f, 1.0f), -1.0f);
    }

    /**
     * Releases the textures, shaders and program while the GL context still exists, then drops
     * references through destroy().
     */
    @Override
    public final void onSurfaceDestroyed() {
        deleteTextures();
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(shaderIds[0]);
        GLES20.glDeleteShader(shaderIds[1]);
        GLES20.glDeleteProgram(programId);
        // destroy() also removes the gravity listener before dropping the sensor reference.
        destroy();
    }

    /**
     * Rebuilds the effect if needInit is set, then draws every particle as one blended quad.
     * Progress comes from wall-clock time, not frame count, so frame rate does not change
     * animation speed.
     */
    @Override
    public final void drawFrame() {
        if (needInit) {
            // Old textures and the gravity registration are dropped before rebuilding, so
            // switching effects leaves neither behind. hasAnimItem is recomputed below.
            deleteTextures();
            unregisterCallback();
            hasAnimItem = false;
            // Each break init skips the rest of the rebuild, including setting hasParticles and
            // registering the sensor. needInit is still cleared below, so a failed rebuild is not
            // retried until needInit is set again.
            init:
            if (effectItem != null) {
                String effectId = effectItem.getName();
                // The id "none" builds nothing.
                if (!TextUtils.equals(effectId, "none")) {
                    if (effectItem instanceof ParticleItem) {
                        ParticleItem particleItem = (ParticleItem) effectItem;
                        blendMode = particleItem.blendFunc;
                        resourceIds = particleItem.resourceIds;
                        particleCount = particleItem.resourceNum;
                        particles.clear();
                        int[] dimensions = new int[2];
                        // Textures come either from drawable resources or from decoded image
                        // files. Both paths fill textureIds, textureWidths and textureHeights at
                        // the same index, and each load writes its size into the shared dimensions
                        // array.
                        if (particleItem.hasResIds) {
                            if (resourceIds == null || resourceIds.length <= 0) {
                                break init;
                            }
                            textureIds = new int[resourceIds.length];
                            textureWidths = new int[resourceIds.length];
                            textureHeights = new int[resourceIds.length];
                            for (int j = 0; j < resourceIds.length; j++) {
                                // loadTexture returns 0 on failure and then leaves dimensions
                                // unchanged, so that entry keeps whatever size is still in the
                                // array.
                                textureIds[j] = loadTexture(context,
                                        resourceIds[j], dimensions);
                                textureWidths[j] = dimensions[0];
                                textureHeights[j] = dimensions[1];
                            }
                        } else {
                            String[] strings = particleItem.filePaths;
                            if (strings == null || strings.length == 0) {
                                break init;
                            }
                            textureIds = new int[strings.length];
                            textureWidths = new int[strings.length];
                            textureHeights = new int[strings.length];
                            for (int i = 0; i < strings.length; i++) {
                                Bitmap bitmap = BitmapFactory.decodeFile(strings[i]);
                                textureIds[i] = CommonUtils.loadTexture(bitmap,
                                        dimensions);
                                textureWidths[i] = dimensions[0];
                                textureHeights[i] = dimensions[1];
                            }
                        }

                        // Some ids choose a factory here, and RowSelector makes their particles
                        // further down. All other ids create their particles directly in the loops
                        // below.
                        AppUtils obj = null;
                        if (TextUtils.equals(effectId, "sunflower")) {
                            obj = new AnimationFactory(1);
                        } else if (TextUtils.equals(effectId, "willow")) {
                            obj = new StyledIndicatorFactory();
                        } else if (TextUtils.equals(effectId, "dandelion")) {
                            obj = new AnimationFactory(0);
                        } else if (TextUtils.equals(effectId, "lotus")) {
                            obj = new ConfiguredParticleFactory( new MultiHolder(7));
                        } else if (TextUtils.equals(effectId, "turpeth")) {
                            obj = new ParticleFactory(2);
                        } else if (TextUtils.equals(effectId, "red_leaves")) {
                            obj = new ParticleFactory(1);
                        } else if (TextUtils.equals(effectId, "fan_palm")) {
                            obj = new ParticleFactory(0);
                        } else if (TextUtils.equals(effectId, "custom")) {
                            obj = new IndicatorFactory();
                        } else {
                            // Each branch adds particleCount particles of one class and variant,
                            // all sharing the full texture arrays. An id matched neither here nor
                            // by a factory above leaves the list empty.
                            int i;
                            if (TextUtils.equals(effectId, "snow")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new FallParticle(3, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "rose")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new InkParticle(1, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "rain")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new RainParticle(1, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "snow_flake")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new SnowFlakeParticle(1, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "test")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new FallParticle(4, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "snow3")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new PaperParticle(2, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "test2")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new InkParticle(3, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "shining1")
                                    || TextUtils.equals(effectId, "shining2")
                                    || TextUtils.equals(effectId, "shining3")
                                    || TextUtils.equals(effectId, "shining4")
                                    || TextUtils.equals(effectId, "shining5")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new FallParticle(2, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "firefly")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new FireflyParticle(1, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "blow_bubbles")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new FireflyParticle(0, textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "shower")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new SpinnerDotIndicator(textureIds, textureWidths, textureHeights));
                                }
                            } else if (TextUtils.equals(effectId, "shower2")) {
                                for (i = 0; i < particleCount; i++) {
                                    particles.add(new SweepArcIndicator(textureIds, textureWidths, textureHeights));
                                }
                            } else {
                                // "music" and "rock_music" share RandomParticle; every other id
                                // goes through the chain below.
                                if (!TextUtils.equals(effectId, "music")
                                        && !TextUtils.equals(effectId, "rock_music")) {
                                    if (TextUtils.equals(effectId, "petal")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new WaveParticle(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "cosmos")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new JitterArcIndicator(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "sakura")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new SnowFlakeParticle(0, textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "maple")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new SpinParticle2(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "ginkgo")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new DriftParticle(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "clover")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new RandomOrbitIndicator(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "star")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new PulseIndicator(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "peach_blossom2")) {
                                        // Texture 0 goes to a single InkParticle and the remaining
                                        // textures to particleCount - 1 FallParticles. With 4
                                        // textures and a count of 10, that is one ink particle on
                                        // texture 0 and nine falling ones sharing textures 1 to 3.
                                        int[] idPart1 = Arrays.copyOf(textureIds, 1);
                                        int[] widthPart1 = Arrays.copyOf(textureWidths, 1);
                                        int[] heightPart1 = Arrays.copyOf(textureHeights, 1);
                                        particles.add(new InkParticle(2, idPart1, widthPart1, heightPart1));
                                        int middleLength = textureIds.length;
                                        int[] idPart2 = Arrays.copyOfRange(textureIds, 1, middleLength);
                                        int[] widthPart2 = Arrays.copyOfRange(textureWidths, 1, middleLength);
                                        int[] heightPart2 = Arrays.copyOfRange(textureHeights, 1, middleLength);
                                        for (i = 0; i < particleCount - 1; i++) {
                                            particles.add(new FallParticle(1, idPart2, widthPart2, heightPart2));
                                        }
                                    } else if (TextUtils.equals(effectId, "peach_blossom1") || TextUtils.equals(effectId, "rose2")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new PaperParticle(1, textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "lotus_lamp")) {
                                        // Same split as peach_blossom2: one LoopParticle on the
                                        // first texture and particleCount - 1 PulseAnimation
                                        // particles on the rest.
                                        int[] idPart1 = Arrays.copyOf(textureIds, 1);
                                        int[] widthPart1 = Arrays.copyOf(textureWidths, 1);
                                        int[] heightPart1 = Arrays.copyOf(textureHeights, 1);
                                        particles.add(new LoopParticle(idPart1, widthPart1, heightPart1));
                                        int middleLength = textureIds.length;
                                        int[] idPart2 = Arrays.copyOfRange(textureIds, 1, middleLength);
                                        int[] widthPart2 = Arrays.copyOfRange(textureWidths, 1, middleLength);
                                        int[] heightPart2 = Arrays.copyOfRange(textureHeights, 1, middleLength);
                                        for (i = 0; i < particleCount - 1; i++) {
                                            particles.add(new PulseAnimation(1, idPart2, widthPart2, heightPart2));
                                        }
                                    } else if (TextUtils.equals(effectId, "dandelion2")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new PulseAnimation(0, textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "fireworm")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new FadeParticle(textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "evening_glow")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new RainParticle(0, textureIds, textureWidths, textureHeights));
                                        }
                                    } else if (TextUtils.equals(effectId, "droping_water")) {
                                        for (i = 0; i < particleCount; i++) {
                                            particles.add(new InkParticle(0, textureIds, textureWidths, textureHeights));
                                        }
                                    }
                                } else {
                                    for (i = 0; i < particleCount; i++) {
                                        particles.add(new RandomParticle(textureIds, textureWidths, textureHeights));
                                    }
                                }
                            }
                        }
                        // RowSelector builds the particles from the factory. It uses both
                        // drawOrders and resourceNums when both exist, only resourceNums when that
                        // is all there is, and otherwise particleCount. particleCount is then
                        // replaced by its columns value.
                        if (obj != null) {
                            RowSelector section;
                            if (particleItem.resourceNums != null && particleItem.drawOrders != null) {
                                section = new RowSelector(obj, textureIds, textureWidths, textureHeights, particleItem.drawOrders, particleItem.resourceNums, particleItem.resourceMoves);
                            } else if (particleItem.resourceNums != null) {
                                section = new RowSelector(obj, textureIds, textureWidths, textureHeights, particleItem.resourceNums, particleItem.resourceMoves);
                            } else {
                                section = new RowSelector(obj, textureIds, textureWidths, textureHeights, particleCount);
                            }
                            // For factory ids the direct loops were skipped, so the factory-made
                            // particles are the only entries in the list.
                            particles.addAll((java.util.Collection<Particle>) section.scrubber);
                            particleCount = section.columns;
                        }
                        // Every particle, direct or factory-made, reads the same particleConfig.
                        for (Particle particle : particles) {
                            particle.parseConfig(particleItem.particleConfig);
                        }
                        // Setting this enables drawing. It is only reached when texture loading
                        // did not break out.
                        hasParticles = true;
                    } else if (effectItem instanceof PictureParticleItem) {
                        PictureParticleItem pictureItem = (PictureParticleItem) effectItem;
                        // picCount is the default count; picture_paper and picture_bubbles replace
                        // it with the number of loaded pictures below.
                        particleCount = pictureItem.picCount;
                        float scale;
                        if (pictureItem.useCustomSettings) {
                            scale = pictureItem.picSize;
                        } else {
                            int size = app.util5.AppUtils.getPictureEffectSize(context, pictureItem.name);
                            // The stored size preference maps 0 to 0.8, 2 to 1.2 and anything else
                            // to 1.0.
                            scale = size == 0 ? 0.8f : size == 2 ? 1.2f : 1.0f;
                        }
                        particles.clear();
                        ArrayList<Bitmap> bitmapList = new ArrayList<>();
                        // The "no picture" choice comes from the item when custom settings are on,
                        // and otherwise from a stored preference equal to -1. It leaves the
                        // texture arrays null and bitmapList empty.
                        if (pictureItem.useCustomSettings
                                ? pictureItem.noPicture
                                : app.util5.AppUtils.getPrefs(context)
                                .getInt("pref_picture_effect_picture_number_" + pictureItem.name, 0) == -1) {
                            textureIds = null;
                            textureHeights = null;
                            textureWidths = null;
                        } else {
                            String[] picturePaths;
                            if (pictureItem.useCustomSettings) {
                                picturePaths = pictureItem.filePaths;
                            } else {
                                picturePaths = app.util5.AppUtils.getPictureEffectPaths(context, pictureItem.name);
                            }
                            if (picturePaths == null || picturePaths.length == 0) {
                                break init;
                            }
                            // Missing files and files that fail to decode are skipped. Copying to
                            // ARGB_8888 gives a mutable bitmap in one known pixel format.
                            for (int i = 0; i < picturePaths.length; i++) {
                                if (new File(picturePaths[i]).exists()) {
                                    Bitmap decoded = BitmapFactory.decodeFile(picturePaths[i]);
                                    Bitmap bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, true);
                                    if (bitmap != null) {
                                        bitmapList.add(bitmap);
                                    }
                                }
                            }
                            // If no path produced a bitmap, the rebuild stops and nothing is
                            // drawn.
                            if (bitmapList.size() == 0) {
                                break init;
                            }
                            textureIds = new int[bitmapList.size()];
                            textureWidths = new int[bitmapList.size()];
                            textureHeights = new int[bitmapList.size()];
                            int[] dimensions = new int[2];
                            // Textures are indexed by position in bitmapList, so skipped files
                            // leave no gaps.
                            for (int i = 0; i < bitmapList.size(); i++) {
                                textureIds[i] = CommonUtils.loadTexture((Bitmap) bitmapList.get(i), dimensions);
                                textureWidths[i] = dimensions[0];
                                textureHeights[i] = dimensions[1];
                            }
                        }
                        // Three loaded pictures give 3 particles for picture_paper. With "no
                        // picture" the count becomes 0 and nothing is created.
                        if (TextUtils.equals(effectId, "picture_paper") || TextUtils.equals(effectId, "picture_bubbles")) {
                            particleCount = bitmapList.size();
                        }
                        // Only the three picture ids create particles. Any other id leaves the
                        // list empty, though hasParticles is still set.
                        for (int i = 0; i < particleCount; i++) {
                            Particle particle = null;
                            if (TextUtils.equals(effectId, "picture_paper")) {
                                particle = new PaperParticle(0, textureIds, textureWidths, textureHeights);
                            } else if (TextUtils.equals(effectId, "picture_disc")) {
                                particle = new PictureDiscParticle(textureIds, textureWidths, textureHeights);
                            } else if (TextUtils.equals(effectId, "picture_bubbles")) {
                                particle = new FireflyParticle(2, textureIds, textureWidths, textureHeights);
                            }
                            if (particle != null) {
                                particle.scale = scale;
                                particles.add(particle);
                            }
                        }
                        hasParticles = true;
                    }
                    // One gravity-capable particle is enough to register for sensor updates.
                    for (Particle particle : particles) {
                        if (particle.supportsGravitySensor()) {
                            hasAnimItem = true;
                            break;
                        }
                    }
                    if (hasAnimItem && sensorManager != null) {
                        sensorManager.addListener(this);
                        pluginRegistered = true;
                    }
                }
            }
            needInit = false;
        }
        // Nothing is drawn until a rebuild has succeeded.
        if (!hasParticles) {
            return;
        }
        GLES20.glUseProgram(programId);
        // Blending stays enabled only for this frame and is disabled again at the end of drawFrame().
        GLES20.glEnable(3042);
        // blendMode picks one of two fixed blend function pairs for the whole frame.
        if (blendMode == 1) {
            GLES20.glBlendFunc(1, 1);
        } else {
            GLES20.glBlendFunc(1, 771);
        }
        // A single texture unit is used; each particle binds its own texture on it before its
        // draw.
        GLES20.glActiveTexture(33984);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        // The list is re-sorted every frame because particle state changes between frames.
        Collections.sort(particles, depthComparator);
        mTiltVector[0] = mSensorX;
        mTiltVector[1] = mSensorY;
        // Exponential smoothing: with tiltSmoothing 0.1, a sensor jump from 0 to 1 moves the
        // stored value to 0.1, then 0.19, then 0.271, so the camera eases instead of snapping.
        float smoothingFactor = 1.0f - tiltSmoothing;
        storageVector[0] = mSensorX * tiltSmoothing + storageVector[0] * smoothingFactor;
        storageVector[1] = mSensorY * tiltSmoothing + storageVector[1] * smoothingFactor;
        for (int k = 0; k < particles.size(); k++) {
            Particle particle = (Particle) particles.get(k);
            // After a touch, startTime moves forward by the time since touch-down, so the
            // animation does not advance while the finger was down; a 300 ms press pushes
            // startTime about 300 ms later. If no touch-down was recorded, lastTouchTime is 0 and
            // nothing shifts.
            if (touched) {
                particle.lastUpdateTime = lastTouchTime;
                if (particle.lastUpdateTime != 0) {
                    particle.startTime += System.currentTimeMillis() - particle.lastUpdateTime;
                }
                particle.lastUpdateTime = 0L;
            }
            if (particle.supportsGravitySensor()) {
                particle.applyGravity(initVector);
            }
            // Screen-dependent values are pushed into every particle each frame, so a resize takes
            // effect at once.
            particle.spread = (float) screenWidth / screenHeight;
            particle.size = 1.0f;
            particle.depthLimit = 19.0f;
            particle.screenWidth = screenWidth;
            particle.screenHeight = screenHeight;
            // isHidden marks that init() has run, which happens once per particle on its first
            // frame.
            if (!particle.isHidden) {
                particle.init();
                particle.isHidden = true;
            }
            // A finished particle is flagged so the reset block below runs for it in this same
            // frame.
            if (particle.isFinished()) {
                particle.isEnabled = true;
            }
            // The order matters: each spread reads values that the init call before it just
            // produced. rotationSpeed = |endScale - startScale|, offsetZ = |endX - startX|,
            // offsetY = |endY - startY| and angleRange = |endAngle - startAngleRandom|; startX 0.2
            // and endX -0.5 give offsetZ 0.7.
            if (particle.isEnabled) {
                // Zeroing startTime makes the check below restart the timeline at the current
                // time.
                particle.startTime = 0L;
                particle.resetActiveTime();
                particle.nextId();
                particle.resetAlpha();
                particle.initScales();
                particle.rotationSpeed = particle.endScale >= particle.startScale ? particle.endScale - particle.startScale : particle.startScale - particle.endScale;
                particle.initPositions();
                particle.offsetZ = particle.endX >= particle.startX ? particle.endX - particle.startX : particle.startX - particle.endX;
                particle.offsetY = particle.endY >= particle.startY ? particle.endY - particle.startY : particle.startY - particle.endY;
                particle.initAngles();
                particle.angleRange = particle.endAngle >= particle.startAngleRandom ? particle.endAngle - particle.startAngleRandom : particle.startAngleRandom - particle.endAngle;
                particle.randomizeRotation();
                particle.resetAxis();
                particle.onInit();
                particle.onEnd();
                particle.initFixedSize();
                particle.initInterpolators();
                particle.onFinish();
                particle.onReset();
                // Only particles that do not repeat get a randomized start.
                if (!particle.repeat) {
                    particle.randomizeStart();
                }
                particle.isEnabled = false;
            }
            if (particle.startTime == 0L) {
                particle.startTime = System.currentTimeMillis();
            }
            // Progress is elapsed time over lifetime, so 1000 ms into a 4000 ms life gives 0.25.
            // When activeTime is 0 or less, currentProgress keeps its previous value.
            particle.currentActiveTime = (int) (System.currentTimeMillis() - particle.startTime);
            if (particle.activeTime > 0) {
                particle.currentProgress = (float) particle.currentActiveTime / particle.activeTime;
            }
            particle.updatePosition();
            particle.fillBounds(particle.bounds, particle.x, particle.y);
            particle.updateAngle();
            particle.updateAlpha();
            // For confetti particles the projection roll goes from startAngleY to startAngleZ
            // along the interpolated progress. It is applied to the projection matrix below.
            if (particle.isConfetti()) {
                float f = particle.angleInterpolator.getInterpolation(particle.currentProgress);
                particle.projectionAngle = Particle.lerp(particle.startAngleY, particle.startAngleZ, f);
            }
            // fade out over 500 ms
            if (particle.isDirty) {
                long currentTime = System.currentTimeMillis();
                particle.zoom = 1.0f - (currentTime - 0L) / 500.0f;

                if (particle.zoom < 0.0f) {
                    particle.zoom = 0.0f;
                    particle.isDirty = false;
                }
            }
            // fade in over 500 ms
            if (particle.isReady) {
                long currentTime = System.currentTimeMillis();
                particle.zoom = (currentTime - 0L) / 500.0f;

                if (particle.zoom > 1.0f) {
                    particle.zoom = 1.0f;
                    particle.isReady = false;
                }
            }
            particle.updateScale();
            // The quad's half-extents are x = scale · aspectRatio · getHeight() / screenWidth and
            // y = scale · getWidth() / screenHeight. On 1080 x 1920 with scale 1 and both sizes
            // 192, x = 0.5625 · 0.1778 = 0.1 and y = 0.1.
            float scale = particle.scale;
            float particleWidth = (float) particle.getHeight() / screenWidth;
            float aspectRatio2 = aspectRatio * particleWidth;
            float particleHeight = (float) particle.getWidth() / screenHeight;
            float x1 = -scale * aspectRatio2;
            float y1 = scale * particleHeight;
            float x2 = scale * aspectRatio2;
            float y2 = -scale * particleHeight;
            // Only x and y are rewritten; the z entries stay 0 as set in the array.
            quadVertices[0] = x1;
            quadVertices[1] = y1;
            quadVertices[3] = x1;
            quadVertices[4] = y2;
            quadVertices[6] = x2;
            quadVertices[7] = y1;
            quadVertices[9] = x2;
            quadVertices[10] = y2;
            // Each buffer is rewound, filled and rewound again, so glVertexAttribPointer reads
            // from the first vertex.
            vertexBuffer.position(0);
            vertexBuffer.put(quadVertices);
            vertexBuffer.position(0);
            // isFixed mirrors the texture horizontally and isRandom mirrors it vertically. With
            // both false the original coordinates (0,0), (0,1), (1,0), (1,1) come back.
            float textureLeft = particle.isFixed() ? 1.0f : 0.0f;
            float textureTop = particle.isRandom() ? 1.0f : 0.0f;
            float textureRight = particle.isFixed() ? 1.0f : 0.0f;
            float textureBottom = particle.isRandom() ? 0.0f : 1.0f;
            float textureLeft2 = particle.isFixed() ? 0.0f : 1.0f;
            float textureTop2 = particle.isRandom() ? 1.0f : 0.0f;
            float textureRight2 = particle.isFixed() ? 0.0f : 1.0f;
            float textureBottom2 = particle.isRandom() ? 0.0f : 1.0f;
            quadTexCoords[0] = textureLeft;
            quadTexCoords[1] = textureTop;
            quadTexCoords[2] = textureRight;
            quadTexCoords[3] = textureBottom;
            quadTexCoords[4] = textureLeft2;
            quadTexCoords[5] = textureTop2;
            quadTexCoords[6] = textureRight2;
            quadTexCoords[7] = textureBottom2;
            texCoordBuffer.position(0);
            texCoordBuffer.put(quadTexCoords);
            texCoordBuffer.position(0);
            // The frustum spans ±aspectRatio/20 by ±0.05 at the near plane, 1 unit from the
            // camera. With the camera 20 units out, the visible area at z = 0 is ±aspectRatio by
            // ±1, which matches the quad units above.
            Matrix.setIdentityM(viewMatrix, 0);
            Matrix.frustumM(projectionMatrix, 0, -aspectRatio / 20.0f,
                    aspectRatio / 20.0f, -0.05f, 0.05f, 1.0f, 40.0f);
            if (particle.isConfetti()) {
                Matrix.rotateM(projectionMatrix, 0, particle.projectionAngle, 0, 0, 1);
            }
            // Camera x follows the smoothed y tilt and camera y follows the smoothed x tilt, each
            // scaled by the particle's limits. At zero tilt the camera sits on the z axis.
            float paperFloat = particle.getMaxYaw() * storageVector[1];
            float paperFloat2 = particle.getMaxPitch() * storageVector[0];
            mCameraPos.set(paperFloat, paperFloat2, 20.0f);
            Matrix.setLookAtM(viewMatrix, 0,
                    mCameraPos.x, mCameraPos.y, mCameraPos.z,
                    0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f);
            // The model transform is folded into viewMatrix: translate to the particle position,
            // then rotate by angle about its axis.
            Matrix.translateM(viewMatrix, 0,
                    particle.x, particle.y, particle.z);

            // Burst particles rotate about the point (relativeStartX, relativeStartY) instead of
            // their own centre: translate to that point, rotate, then translate back.
            if (particle.isBurst()) {
                Matrix.translateM(viewMatrix, 0,
                        particle.relativeStartX, particle.relativeStartY, 0.0f);
                Matrix.rotateM(viewMatrix, 0, particle.angle,
                        particle.axisX, particle.axisY, particle.axisZ);
                Matrix.translateM(viewMatrix, 0,
                        -particle.relativeStartX, -particle.relativeStartY, -0.0f);
            } else {
                Matrix.rotateM(viewMatrix, 0, particle.angle,
                        particle.axisX, particle.axisY, particle.axisZ);
            }
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix,
                    0, viewMatrix, 0);
            // a picture disc without textures of its own shows a random gallery picture
            if (!(particle instanceof PictureDiscParticle) || ((PictureDiscParticle) particle).ids != null) {
                // Binds the particle's texture for its current frame, or texture 0 when it has
                // none.
                if (particle.ids != null && particle.frameIndex >= 0 && particle.frameIndex <= particle.widths.length) {
                    GLES20.glBindTexture(GL_TEXTURE_2D, particle.ids[particle.frameIndex]);
                } else {
                    GLES20.glBindTexture(GL_TEXTURE_2D, 0);
                }
                // Blur grows as particles near the camera at z 20, within the band from z 14.25 to
                // 19. The radius is (z - 14.25) / 4.75 · 2, so 14.25 gives 0, 16.625 gives 1 and
                // 19 gives 2. Outside the band blurRadius is 0.
                if (particle.z >= 14.25f && particle.z <= 19.0f) {
                    GLES20.glUniform1i(blurRadiusHandle, 2);
                    float width = (particle.z - 14.25f) / 4.75f * 2.0f;
                    GLES20.glUniform1f(widthOffsetHandle, width
                            / (particle.heights == null
                            || particle.frameIndex < 0
                            || particle.frameIndex > particle.heights.length
                            ? 0 : particle.heights[particle.frameIndex]));
                    GLES20.glUniform1f(heightOffsetHandle, width
                            / (particle.heights == null
                            || particle.frameIndex < 0
                            || particle.frameIndex > particle.heights.length
                            ? 0 : particle.widths[particle.frameIndex]));
                    // All 25 kernel weights are uploaded for each blurred particle.
                    GLES20.glUniform1fv(gaussianWeightsHandle, this.blurKernelSize, gaussianBuffer);
                } else {
                    GLES20.glUniform1i(blurRadiusHandle, 0);
                }
            } else {
                // A gallery picture is loaded only when the particle asks for one. The old
                // textures are deleted first, and the new picture becomes the single texture.
                if (((PictureDiscParticle) particle).needsNewPicture) {
                    deleteTextures();
                    loadRandomPicture();
                    ((PictureDiscParticle) particle).needsNewPicture = false;
                }
                // If loading produced no texture, nothing is bound here and the draw uses whatever
                // texture unit 0 still holds.
                if (textureIds != null && textureIds.length == 1) {
                    GLES20.glBindTexture(GL_TEXTURE_2D, textureIds[0]);
                }
            }
            GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
            // The alpha attribute array is not enabled, so this sets one constant value for the
            // whole draw: the particle alpha times its fade zoom.
            GLES20.glVertexAttrib1f(alphaHandle, particle.alpha * particle.zoom);
            GLES20.glVertexAttribPointer(positionHandle, 3, GL_FLOAT, false, 0, vertexBuffer);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GL_FLOAT, false, 0, texCoordBuffer);
            // Draws the four vertices of the quad in the order described on quadVertices.
            GLES20.glDrawArrays(5, 0, quadVertices.length / 3);
        }
        // The touch offset applies to one frame only.
        touched = false;
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        // Attribute arrays and blending are left disabled for any other drawing.
        GLES20.glDisable(3042);
    }

    /**
     * Only records the press time. The offset is applied in drawFrame() once onTouchUp sets touched.
     */
    @Override
    public final void onTouchDown() {
        lastTouchTime = System.currentTimeMillis();
    }

    /**
     * Marks the touch, so the next drawFrame() applies the time elapsed since onTouchDown().
     */
    @Override
    public final void onTouchUp() {
        touched = true;
    }


    /**
     * A visibility of 0 drops the gravity listener; 1 re-adds it only when the current particles
     * use gravity. Other values change nothing.
     */
    @Override
    public final void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            unregisterCallback();
        } else if (visibility == 1 && hasAnimItem && sensorManager != null) {
            sensorManager.addListener(this);
            pluginRegistered = true;
        }
    }

    /**
     * Re-registers for gravity only when the current effect needs it. Before the first rebuild
     * hasAnimItem is false and nothing is registered.
     */
    @Override
    public final void onResume() {
        if (hasAnimItem && sensorManager != null) {
            sensorManager.addListener(this);
            pluginRegistered = true;
        }
    }

    /**
     * Stops gravity updates; the pluginRegistered check makes this do nothing when not registered.
     */
    @Override
    public final void onPause() {
        unregisterCallback();
    }

    /**
     * Reads the display rotation on every call but recomputes aspectRatio only when the size
     * actually changed.
     */
    @Override
    public final void onSurfaceChanged(int width, int height) {
        if (windowManager != null) {
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
        if (screenHeight != height || screenWidth != width) {
            screenWidth = width;
            screenHeight = height;
            aspectRatio = (float) screenWidth / screenHeight;
        }
    }

    /**
     * Deletes any previous shaders and program first, so re-creating the surface does not leak
     * them. It then looks up every handle drawFrame() uses.
     */
    @Override
    public final void onSurfaceCreated() {
        GLES20.glUseProgram(0);
        GLES20.glDeleteShader(shaderIds[0]);
        GLES20.glDeleteShader(shaderIds[1]);
        GLES20.glDeleteProgram(programId);
        // shaderIds is passed to createProgram with the raw shader sources. The ids it holds
        // afterward are what the next recreate or onSurfaceDestroyed() deletes.
        programId = GlUtil.createProgram(
                AppUtils.readRawResource(context, R.raw.vertex_code_common),
                AppUtils.readRawResource(context, R.raw.fragment_code_common),
                shaderIds);
        // These names must match the shader sources; GL returns -1 for a name it does not find.
        mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        positionHandle = GLES20.glGetAttribLocation(programId, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "a_TexCoords");
        alphaHandle = GLES20.glGetAttribLocation(programId, "a_Alpha");
        widthOffsetHandle = GLES20.glGetUniformLocation(programId, "widthOfset");
        heightOffsetHandle = GLES20.glGetUniformLocation(programId, "heightOfset");
        gaussianWeightsHandle = GLES20.glGetUniformLocation(programId, "gaussianWeights");
        blurRadiusHandle = GLES20.glGetUniformLocation(programId, "blurRadius");
    }

    /**
     * Unregisters before nulling sensorManager, because unregisterCallback() needs it to remove
     * the listener. GL objects are not touched here; onSurfaceDestroyed() frees them first.
     */
    @Override
    public final void destroy() {
        unregisterCallback();
        context = null;
        sensorManager = null;
        vertexBuffer = null;
        texCoordBuffer = null;
        effectItem = null;
    }

    /**
     * Picks a random image from the external MediaStore and, for picture effects, turns it into
     * one masked, rounded square texture in textureIds. drawFrame() deletes the old textures
     * before calling it.
     */
    public final void loadRandomPicture() {
        String imagePath = null;
        ContentResolver contentResolver = context.getContentResolver();
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media._ID
            };
            // Any Throwable from the query is caught and printed, so imagePath stays null and no
            // texture is made.
            Cursor cursor = contentResolver.query(imagesUri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // With 50 images the chosen row is uniform over 0 to 49.
                    int randomIndex = new Random().nextInt(cursor.getCount());
                    cursor.moveToPosition(randomIndex);
                    int dataIndex = cursor.getColumnIndex(projection[0]);
                    if (dataIndex >= 0) {
                        imagePath = cursor.getString(dataIndex);
                    }
                }
                cursor.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        if (imagePath != null && effectItem instanceof PictureParticleItem) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // The square side is half the shorter screen edge, so 1080 x 1920 gives 540 pixels.
            Bitmap croppedBitmap = CommonUtils.cropToSquare(bitmap, Math.min(screenWidth, screenHeight) / 2);
            Bitmap roundedBitmap = CommonUtils.cropToRoundedSquare(croppedBitmap);
            PictureParticleItem pictureParticleItem = (PictureParticleItem) effectItem;
            Bitmap maskBitmap = pictureParticleItem.getMask(context);
            Bitmap processedBitmap = PictureEffectSettingActivity.applyMask(context, roundedBitmap, maskBitmap);
            // textureIds becomes a one-element array, which the PictureDiscParticle branch of
            // drawFrame() checks for. The size arrays are not updated.
            textureIds = new int[1];
            textureIds[0] = CommonUtils.loadTexture(processedBitmap, null);
        }
    }

    /**
     * Frees all current textures and nulls the array, so a second call does nothing.
     */
    public final void deleteTextures() {
        if (textureIds != null && textureIds.length > 0) {
            GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
            textureIds = null;
        }
    }

    /**
     * Removes the gravity listener only if this renderer added it, then clears the flag so
     * repeated calls are harmless.
     */
    public final void unregisterCallback() {
        if (pluginRegistered && sensorManager != null) {
            sensorManager.removeListener(this);
            pluginRegistered = false;
        }
    }

    // Loads a drawable resource into a mipmapped texture; returns 0 on failure and
    // leaves the size array untouched in that case.
    private static int loadTexture(Context context, int resId, int[] size) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        // 0 is not a valid texture name, so generation failed.
        if (ids[0] == 0) {
            return 0;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the resource at its pixel size instead of scaling it for screen
        // density.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
        if (bitmap == null) {
            // The unused texture name is freed when decoding fails.
            GLES20.glDeleteTextures(1, ids, 0);
            return 0;
        }
        size[0] = bitmap.getWidth();
        size[1] = bitmap.getHeight();
        GLES20.glBindTexture(GL_TEXTURE_2D, ids[0]);
        // Mipmapped minification needs the glGenerateMipmap call after the upload.
        GLES20.glTexParameteri(GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR);
        GLES20.glTexParameteri(GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glGenerateMipmap(GL_TEXTURE_2D);
        // GL holds its own copy after texImage2D, so the bitmap can be recycled.
        bitmap.recycle();
        // Unbinding keeps later texture calls from changing this texture.
        GLES20.glBindTexture(GL_TEXTURE_2D, 0);
        return ids[0];
    }
}
