/*
 * Renders a stack of image layers as a tilt-driven parallax wallpaper with OpenGL ES 2.0. loadItem
 * reads optional per-layer scale settings from the effect's cfg.txt, queues sorted image paths and
 * sets needsReload; the next drawFrame deletes old textures, builds a ParallaxLayer per image plus
 * a mask mesh when a matching _mask.png exists, and assigns scale and offset factors. Readings
 * from the shared GravitySensor arrive in onGravityChanged as clamped tilt values, which drawFrame
 * smooths into per-layer camera offsets, rotations and a looping zoom. onSurfaceCreated builds
 * both shader programs and onSurfaceChanged the projection that drawing uses.
 */
package live.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.view.Surface;
import android.view.WindowManager;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.parallax.ParallaxItem;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.sensor.GravityListener;
import app.sensor.GravitySensor;

import app.util6.AppUtils;

import app.livewallpaper.JalraRo;
import app.livewallpaper.WallpaperEffects;

import app.gl.GlUtil;

/*
 * 视差效果渲染器
 */
public final class ParallaxRenderer extends JalraRo implements GravityListener {

    /**
     * Projection × view, recomputed for each layer; no separate model matrix is used.
     */
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];

    public final ArrayList<ParallaxLayer> layers = new ArrayList<>();

    /**
     * smoothedTilt eases toward tiltTarget; both hold x and y tilt scaled by scaleX and scaleY.
     */
    public final float[] smoothedTilt = new float[2];

    public final float[] tiltTarget = new float[2];

    /**
     * Paths are replaced by loadItem, so a second load rebuilds only the new item's paths.
     */
    public final ArrayList<String> pendingPaths = new ArrayList<>();

    public float scaleX = 1;   // 水平缩放比例
    public float scaleY = 1;   // 垂直缩放比例
    public boolean hasLayers = false;  // 是否设置了图层
    public boolean needsReload; // 是否需要重新加载图层

    public Context context;

    public GravitySensor effectManager;   // 重力感应
    public boolean registered;     // 是否注册感应监听
    public int rotation;
    public final WindowManager windowManager;

    /**
     * Width over height; also the visible half-width at the layer plane z = 0, which limits
     * horizontal offsets.
     */
    public float aspectRatio;      // 屏幕比例

    /**
     * Gravity components divided by 9.8 and clamped to −1..1; prevTiltX equals tiltX after every
     * sensor update.
     */
    public float tiltX;
    public float prevTiltX;
    public float tiltY;

    /**
     * Per-layer settings from cfg.txt, indexed in sorted path order; used only when their length
     * matches the number of loaded layers.
     */
    public boolean[] enableScale;  // 是否允许缩放
    public boolean[] scaleUp;      // 是否向上缩放
    public boolean tiltEnabled = true;     // 是否可以倾斜效果

    /**
     * Creates the process-wide GravitySensor on first use and shares it; listening starts only
     * through loadItem, onResume or a visibility change.
     */
    public ParallaxRenderer(Context context) {
        this.context = context;

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (GravitySensor.instance == null) {
            GravitySensor.instance = new GravitySensor(context);
        }

        effectManager = GravitySensor.instance;
        gravity = new float[3];
    }

    public final float[] gravity;

    // 平滑处理
    public static void interpolate(float factor, float[] a, float[] b) {
        // Exponential smoothing: a moves by factor of its distance to b. With factor 0.08, a = 0
        // and b = 1 give 0.08, then 0.1536; factor 1 copies b.
        final float n = 1.0f - factor;
        a[0] = n * a[0] + factor * b[0];
        a[1] = n * a[1] + factor * b[1];
    }

    @Override // 重力变化
    public final void onGravityChanged(float[] value) {
        // Remaps sensor axes to screen axes for the current display rotation; rotation 180 negates
        // x and y, and any other value keeps the previous gravity.
        switch (rotation) {
            case Surface.ROTATION_0:
                gravity[0] = value[0];
                gravity[1] = value[1];
                gravity[2] = value[2];
                break;
            case Surface.ROTATION_90:
                gravity[0] = -value[1];
                gravity[1] = value[0];
                gravity[2] = value[2];
                break;
            case Surface.ROTATION_180:
                gravity[0] = -value[0];
                gravity[1] = -value[1];
                gravity[2] = value[2];
                break;
            case Surface.ROTATION_270:
                gravity[0] = value[1];
                gravity[1] = -value[0];
                gravity[2] = value[2];
                break;
        }

        final float gravityX = gravity[0];
        final float gravityY = gravity[1];
        // E.g. gravityX 4.9 gives tiltX 0.5, and 12 is clamped to 1.
        tiltX = Math.max(Math.min(gravityX / 9.8f, 1.0f), -1.0f);
        tiltY = Math.max(Math.min(gravityY / 9.8f, 1.0f), -1.0f);
        prevTiltX = tiltX;
    }

    @Override
    public final void release() {
        // Deletes both textures of each layer and nulls the ids so a later delete skips them, then
        // stops sensor listening through destroy.
        for (ParallaxLayer layer : layers) {
            if (layer.textureIds != null) {
                GLES20.glDeleteTextures(layer.textureIds.length, layer.textureIds, 0);
                layer.textureIds = null;
            }
            if (layer.maskTextureIds != null) {
                GLES20.glDeleteTextures(layer.maskTextureIds.length, layer.maskTextureIds, 0);
                layer.maskTextureIds = null;
            }
        }

        destroy();
    }

    @Override
    public final void drawFrame() {
        // Reloading runs here, within the drawing call, so texture deletion and creation happen
        // alongside the other GL calls; loadItem only sets the flag. tiltEnabled is reset and
        // turns true only if some layer's mask mesh builds without an exception.
        if (needsReload) {
            hasLayers = false;
            tiltEnabled = false;
            for (ParallaxLayer layer : layers) {
                if (layer.textureIds != null) {
                    GLES20.glDeleteTextures(layer.textureIds.length, layer.textureIds, 0);
                    layer.textureIds = null;
                }
                if (layer.maskTextureIds != null) {
                    GLES20.glDeleteTextures(layer.maskTextureIds.length, layer.maskTextureIds, 0);
                    layer.maskTextureIds = null;
                }
            }

            layers.clear();
            try {
                for (int i = 0; i < pendingPaths.size(); i++) {
                    String layerPath = pendingPaths.get(i);
                    // Masks are not layers themselves; each is looked up below from its image's
                    // path.
                    if (layerPath.endsWith("_mask.png")) // 跳过掩码文件
                        continue;

                    File layerFile = new File(layerPath);
                    // Missing files and other extensions are skipped and take no layer index.
                    if (!layerFile.exists() || !(layerFile.getName().endsWith(".png") || layerFile.getName().endsWith(".jpg") || layerFile.getName().endsWith(".jpeg")))
                        continue;

                    String layerName = layerFile.getName();
                    String layerNameFormat = "";
                    // E.g. "/x/sky_a_b_0.5_-0.2.png" gives layerNameFormat "sky_a_b_0.5_-0.2",
                    // which is later split for factorX and factorY.
                    String[] substrings = layerPath.split(File.separator);
                    if (substrings.length > 0) {
                        String name = substrings[substrings.length - 1].trim();
                        layerNameFormat = name.substring(0, name.lastIndexOf("."));
                    }

                    String[] strings = pendingPaths.get(i).split("_");
                    try {
                        String scale = strings[1];
                    } catch (Exception ignore) {}

                    Bitmap layerBmp = BitmapFactory.decodeFile(pendingPaths.get(i));
                    ParallaxLayer layer = new ParallaxLayer(layerBmp);

                    // E.g. "/x/sky.png" looks for "/x/sky_mask.png". An exception while decoding
                    // or building is printed and does not set tiltEnabled.
                    String maskName = layerPath.substring(0, layerPath.lastIndexOf(".")) + "_mask.png";
                    if (new File(maskName).exists()) {
                        try {
                            Bitmap maskBmp = BitmapFactory.decodeFile(maskName);
                            layer.buildMaskMesh(maskBmp);

                            tiltEnabled = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    layer.name = layerNameFormat;
                    layers.add(layer);
                }

                // 设置各图层的缩放与位移系数
                for (int i = 0; i < layers.size(); i++) {
                    ParallaxLayer layer = layers.get(i);

                    // Scale ranges are assigned only when some mask loaded, since only that mode
                    // animates zoom.
                    if (tiltEnabled) {
                        // Without usable config, minScale and maxScale swap after each layer:
                        // starting from 1 and 1.1, layer 0 gets (1, 1.1), layer 1 gets (1.1, 1),
                        // layer 2 gets (1, 1.1). The statics keep their state, so an odd layer
                        // count flips the starting pair for the next reload.
                        if (enableScale == null || scaleUp == null || enableScale.length != layers.size()) {
                            // 交替使用两种缩放方向
                            float x = layer.scaleXValue = ParallaxLayer.minScale;
                            ParallaxLayer.minScale = layer.scaleYValue = ParallaxLayer.maxScale;
                            ParallaxLayer.maxScale = x;
                        } else {
                            // scaleUp zooms from 1 to 1.1 over a cycle, otherwise from 1.1 to 1;
                            // disabled layers keep a fixed scale of 1.
                            if (enableScale[i]) {
                                if(scaleUp[i]) {
                                    layer.scaleXValue = 1;
                                    layer.scaleYValue = 1.1f;
                                } else{
                                    layer.scaleXValue = 1.1f;
                                    layer.scaleYValue = 1;
                                }
                            } else{
                                layer.scaleXValue = 1;
                                layer.scaleYValue = 1;
                            }
                        }
                    }

                    String fName = layer.name;
                    boolean hasFactors = true;
                    float x = 0;
                    float y = 0;
                    if(!TextUtils.isEmpty(fName)){
                        String[] v = fName.split("_");
                        // Only names with exactly five underscore-separated parts carry factors;
                        // unparsable values or values outside −1..1 fall back to the defaults
                        // below.
                        if(v.length == 5){
                            try {
                                x = Float.parseFloat(v[3].trim());
                                y = Float.parseFloat(v[4].trim());
                                if(!(x <= 1 && y <= 1 && x >= -1 && y >= -1)) {
                                    hasFactors = false;
                                }
                            } catch (Exception ignore) {
                                hasFactors = false;
                            }
                        } else{
                            hasFactors = false;
                        }
                    } else{
                        hasFactors = false;
                    }

                    if(hasFactors) {
                        layer.factorX = Math.min(1, Math.max(-1, x));
                        layer.factorY = Math.min(1, Math.max(-1, y));
                    } else {
                        // Defaults fall linearly with list position: with 3 layers, 1, 0.667 and
                        // 0.333, so alphabetically earlier layers move most.
                        layer.factorX = (layers.size() - i) * 1f / layers.size();
                        layer.factorY = (layers.size() - i) * 1f / layers.size();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A reload that yields no layers stops all drawing until the next reload.
            hasLayers = layers.size() > 0;

            System.gc(); // 手动释放下内存

            needsReload = false;
        }

        // 没有设置任何一张图层就不进行相关操作
        if (!hasLayers)
            return;

        // 启用混合模式
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source-over blending for premultiplied colors; layers are drawn in list order, so later
        // ones cover earlier ones.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // 使用平滑过渡，如果图片没有设置掩码，不应用平滑,保持原始偏移逻辑
        // 处理平滑独立于图层循环
        if (tiltEnabled) {
            // Smoothing runs once per frame here with factor 0.08; in the other mode it runs
            // inside the loop with factor 1, so smoothedTilt simply copies the target.
            tiltTarget[0] = prevTiltX * scaleX;
            tiltTarget[1] = tiltY * scaleY;
            interpolate(tiltEnabled ? 0.08f : 1.0f, smoothedTilt, tiltTarget);
        }

        for (ParallaxLayer layer : layers) {
            if (!tiltEnabled) {
                tiltTarget[0] = prevTiltX * scaleX;
                tiltTarget[1] = tiltY * scaleY;
                interpolate(tiltEnabled ? 0.08f : 1.0f, smoothedTilt, tiltTarget);
            }

            // The layer's half-width at z = 0 is (depthFactor + 1) × aspect and the visible
            // half-width is aspectRatio, so full tilt shifts by exactly the overhang and no edge
            // comes into view. E.g. aspect 1, depthFactor 0.3, aspectRatio 0.5, tilt 0.5, factorX
            // 1: 0.5 × 0.8 = 0.4. A layer narrower than the screen gets 0.
            float offsetX = smoothedTilt[0] * Math.max(0, (layer.depthFactor + 1) * layer.aspect - aspectRatio) * layer.factorX;

            // The visible half-height is 1 and the layer's is 1 + depthFactor, so the vertical
            // overhang is depthFactor.
            float offsetY = smoothedTilt[1] * layer.depthFactor * layer.factorY;

            // 拉近前景图模拟更靠近的视角，镜头前移的动画效果
            if (tiltEnabled) {
                float eyeZ = 2;         // 观察者位置
                float targetZ = 0;      // 观察目标

                // Mask layers only translate the camera and pass ±0.15 × tilt as uOffset to the
                // mask shader; the recomputed offsets equal those above.
                if (layer.hasMask) {
                    layer.offset[0] = smoothedTilt[0] * 0.15f;
                    layer.offset[1] = -smoothedTilt[1] * 0.15f;

                    offsetX = smoothedTilt[0] * Math.max(0, (layer.depthFactor + 1) * layer.aspect - aspectRatio) * layer.factorX;
                    offsetY = smoothedTilt[1] * layer.depthFactor * layer.factorY;

                    Matrix.setLookAtM(viewMatrix, 0, offsetX, offsetY, eyeZ, offsetX, offsetY, targetZ, 0, 1, 0);
                } else {
                    Matrix.setLookAtM(viewMatrix, 0, offsetX, offsetY, eyeZ, offsetX, offsetY, targetZ, 0, 1, 0);

                    // Plain layers instead turn up to 20° about y and 15° about x at full tilt,
                    // applied after the look-at so they rotate about the origin.
                    float maxRotY = -smoothedTilt[0] * 20f; // 最大旋转角度，水平旋转
                    Matrix.rotateM(viewMatrix, 0, maxRotY, 0, 1, 0);

                    float maxRotX = smoothedTilt[1] * 15f; // 最大旋转角度，垂直旋转
                    Matrix.rotateM(viewMatrix, 0, maxRotX, 1, 0, 0);
                }

                // A start time of 0 marks a new 3-second cycle; once progress passes 1 it resets
                // and the direction flips, so the zoom runs forward and then back.
                if(layer.animStartTime == 0){
                    layer.animStartTime = System.currentTimeMillis();
                }
                layer.animProgress = (float) (System.currentTimeMillis() - layer.animStartTime) / 3000;

                if (layer.animProgress > 1) {
                    layer.animProgress = 0;
                    layer.animStartTime = 0;
                    layer.animReversed = !layer.animReversed;
                }

                // This local scaleX shadows the field. When the two ends differ, the eased
                // progress blends them; e.g. ends 1 and 1.1 at progress 0.5 give interpolation 0.5
                // and scale 1.05. Equal ends give a constant scale.
                float scaleX = layer.scaleXValue;
                if(scaleX != layer.scaleYValue){
                    float v = layer.animReversed ? 1 - layer.animProgress : layer.animProgress;
                    float val = layer.interpolator.getInterpolation(v);
                    scaleX = layer.scaleYValue * val + (1 - val) * layer.scaleXValue;
                }
                // Uniform on all three axes, so the z taken from mask brightness grows with it.
                Matrix.scaleM(viewMatrix, 0, scaleX, scaleX, scaleX);
            } else {
                // 正面观察（默认最佳视角）
                Matrix.setLookAtM(viewMatrix, 0, offsetX, offsetY, 2, offsetX, offsetY, 0, 0, 1, 0);
            }

            // 合并矩阵
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

            // Layers built from a null bitmap have no texture and are skipped after the matrix
            // work.
            if (!layer.ready)
                continue;

            // 绘制图片
            int program = layer.hasMask ? ParallaxLayer.maskProgramId : ParallaxLayer.programId;
            GLES20.glUseProgram(program);

            // 更新变换矩阵
            int mvpMatrixLoc = GLES20.glGetUniformLocation(program, "uMVPMatrix");
            GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, mvpMatrix, 0);

            int positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
            GLES20.glEnableVertexAttribArray(positionLoc);
            FloatBuffer vertexBuffer = layer.hasMask ? layer.meshVertexBuffer : layer.quadVertexBuffer;
            // Three components per vertex: z is 0 for the quad and the mask brightness for the
            // mesh.
            GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);

            int texCoordLoc = GLES20.glGetAttribLocation(program, "aTexCoords");
            GLES20.glEnableVertexAttribArray(texCoordLoc);
            FloatBuffer texBuffer = layer.hasMask ? layer.meshTexCoordBuffer : layer.quadTexCoordBuffer;
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texBuffer);

            // 绑定纹理和传递偏移（如果是掩码模式）
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // Image on texture unit 0, mask on unit 1.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer.textureIds[0]);
            int textureLoc = GLES20.glGetUniformLocation(program, "uTexture");
            GLES20.glUniform1i(textureLoc, 0);

            if (layer.hasMask) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layer.maskTextureIds[0]);
                int maskLoc = GLES20.glGetUniformLocation(program, "uMask");
                GLES20.glUniform1i(maskLoc, 1);
                // 传递偏移
                int offsetLoc = GLES20.glGetUniformLocation(program, "uOffset");
                GLES20.glUniform2f(offsetLoc, layer.offset[0], layer.offset[1]);
                // 150 indices for the five by five mesh.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, layer.meshIndices.length, GLES20.GL_UNSIGNED_SHORT, layer.meshIndexBuffer);
            } else {
                // 12 / 3 = 4 vertices, drawn as a two-triangle strip.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, layer.quadVertices.length / 3);
            }

            GLES20.glDisableVertexAttribArray(positionLoc);
            GLES20.glDisableVertexAttribArray(texCoordLoc);
        }

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        // 0 stops and 1 starts sensor listening; other values change nothing. The registered flag
        // keeps add and remove paired.
        if (visibility == 0) {
            if (registered) {
                effectManager.removeListener(this);
                registered = false;
            }
        } else if (visibility == 1 && !registered) {
            effectManager.addListener(this);
            registered = true;
        }
    }

    @Override
    public final void onResume() {
        if (!registered) {
            effectManager.addListener(this);
            registered = true;
        }
    }

    @Override
    public final void onPause() {
        if (registered) {
            effectManager.removeListener(this);
            registered = false;
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // Guards the division below.
        if (height == 0) height = 1;
        aspectRatio = (float) width / height;

        GLES20.glViewport(0, 0, width, height);

        // 使用固定高度为单位，宽度自适应屏幕比例
        float frustumHeight = 1f;
        // With a frustum height of 1 at near distance 1 and the eye at z = 2 looking at z = 0, the
        // visible region at z = 0 spans ±1 vertically and ±aspectRatio horizontally; drawFrame's
        // offsets rely on this.
        float frustumWidth = aspectRatio * frustumHeight;

        // 透视投影，near 为 1，far 为 10
        Matrix.frustumM(projectionMatrix, 0, -frustumWidth / 2, frustumWidth / 2, -frustumHeight / 2, frustumHeight / 2, 1, 10);

        // 获取新旋转值
        if (windowManager != null) {
            // Rotation is refreshed only here, so onGravityChanged uses the value from the last
            // surface change.
            rotation = windowManager.getDefaultDisplay().getRotation();
        }
    }

    @Override
    public final void onSurfaceCreated() {
        // The plain program transforms positions by uMVPMatrix and samples uTexture. Program ids
        // are static, so every layer shares them and each surface creation replaces them.
        String fin_string = "uniform mat4 uMVPMatrix;attribute vec4 aPosition;attribute vec2 aTexCoords;varying vec2 vTexCoords;void main(){  vTexCoords = aTexCoords;  gl_Position = uMVPMatrix * aPosition;}";
        String its_string = "precision mediump float;uniform sampler2D uTexture;varying vec2 vTexCoords;void main(){  gl_FragColor = texture2D(uTexture, vTexCoords);}";

        int vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, fin_string);
        int fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, its_string);

        ParallaxLayer.programId = GlUtil.linkProgram(vertexShader, fragmentShader);

        // 加载掩码着色器（使用 raw 资源文件：顶点着色器、片元着色器）
        String vertexShaderCode = AppUtils.readRawResourceAsString(context, 2131886090);
        String fragmentShaderCode = AppUtils.readRawResourceAsString(context, 2131886083);

        vertexShader = GlUtil.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        fragmentShader = GlUtil.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);
        ParallaxLayer.maskProgramId = GlUtil.linkProgram(vertexShader, fragmentShader);
    }

    @Override
    public final void destroy() {
        // Drops the context and sensor reference; release calls this after deleting textures.
        context = null;

        if (effectManager != null) {
            if (registered) {
                effectManager.removeListener(this);
                registered = false;
            }
            effectManager = null;
        }
    }

    public final void loadItem(JalraRoItem item) {
        // Other item types are ignored.
        if (item instanceof ParallaxItem) {
            ParallaxItem parallaxItem = (ParallaxItem) item;

            // 读取缩放配置
            String json = null;
            // Config is optional; when it is missing, empty or lacks two non-empty arrays, the
            // item's existing enableScale and scaleUp are used.
            String path = WallpaperEffects.getEffectDir(context, parallaxItem.name) + File.separator + "cfg.txt";
            File file = new File(path);
            if(file.exists()) {
                json = app.util.AppUtils.readFileToString(path);
            }

            if(!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jo = new JSONObject(json);
                    JSONArray enableScaleV = jo.optJSONArray("enableScale");
                    JSONArray scaleUpV = jo.optJSONArray("scaleUp");
                    // Both arrays are sized from enableScale; a shorter scaleUp array makes
                    // getBoolean throw, and the exception is caught below before either is kept.
                    if(enableScaleV != null && enableScaleV.length() > 0 && scaleUpV != null && scaleUpV.length() > 0) {
                        boolean[] enableScaleArr = new boolean[enableScaleV.length()];
                        boolean[] scaleUpArr = new boolean[enableScaleV.length()];
                        for (int i = 0; i < enableScaleV.length(); i++) {
                            enableScaleArr[i] = enableScaleV.getBoolean(i);
                            scaleUpArr[i] = scaleUpV.getBoolean(i);
                        }
                        parallaxItem.enableScale = enableScaleArr;
                        parallaxItem.scaleUp = scaleUpArr;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            enableScale = parallaxItem.enableScale;
            scaleUp = parallaxItem.scaleUp;

            // With null paths only the scale settings change and no reload is queued. Sorting
            // fixes the layer order, which drives default factors and draw order.
            String[] imagePaths = item.filePaths;
            if (imagePaths != null) {
                pendingPaths.clear();
                pendingPaths.addAll(Arrays.asList(imagePaths));
                Collections.sort(pendingPaths);
                // Loading an item starts sensor listening if it is not already on.
                if (!registered) {
                    effectManager.addListener(this);
                    registered = true;
                }
                needsReload = true;
            }
        }
    }
}
