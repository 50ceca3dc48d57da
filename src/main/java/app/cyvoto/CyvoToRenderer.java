/*
 * Renders an image warped over a triangle mesh whose anchor points move from start to end
 * positions over a repeating cycle, then blends two offscreen results onto the screen. loadItem
 * decodes the image and anchor list and marks them dirty; drawFrame, on the GL thread, uploads the
 * texture and then, for each pass, calls updateMesh twice: once unwarped for texture coordinates
 * and once warped for vertex positions, drawing into a square framebuffer. A final pass draws both
 * framebuffer textures onto a quad fitted to the view, with an alpha taken from the interpolator.
 * onSurfaceCreated must run first to build the programs, and onSurfaceChanged to create the
 * framebuffers. anchors and pointsDirty are shared between loadItem and updateMesh under this
 * object's lock.
 */
package app.cyvoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import app.interpolator.PulseInterpolator;
import app.util3.CommonUtils;
import app.geometry.LessThanThreePointsException;
import app.geometry.Triangle2D;
import app.geometry.Vector2D;
import app.gl.GlUtil;
import app.livewallpaper.JalraRo;
import mesh.TriangulationResult;
import app.util6.AppUtils;
import triangulation.Triangulator;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.cyvoto.CyvoToItem;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CyvoToRenderer extends JalraRo {
    
    /**
     * Reused across rebuilds: its points list is swapped when the anchors change, and its result
     * supplies the triangles.
     */
    public Triangulator motionPath;
    public Context context;
    /**
     * Cycle length in milliseconds, read from preferences in the constructor with 10000 as the
     * default; progress is elapsed time divided by this.
     */
    public int durationMs = 10000;
    /** Seconds into the current cycle, and play-ring units per second (for the editor). */
    public float elapsedTime;
    public float progressScale;
    /**
     * Zero means the cycle has not started; drawFrame sets it on the first frame that has a
     * texture and shifts it back on each wrap.
     */
    public long startTime = 0;
    /**
     * Stays 1 until the view's shorter side reaches 1080 pixels, then becomes 2; it picks 1024- or
     * 2048-pixel framebuffers.
     */
    public int framebufferScale = 1;
    /**
     * Texture coordinates bound in the warp passes; updateMesh writes them only when called with
     * onlyUpdateTexCoords true.
     */
    public FloatBuffer texCoordBuffer;
    /**
     * Single-entry array holding the source image texture, replaced on each upload.
     */
    public int[] textures;
    public int vertexCount;
    /**
     * Two offscreen framebuffers, one per warp pass, whose color textures sit at the same index in
     * framebufferTextures.
     */
    public int[] framebuffers;
    public int[] framebufferTextures;
    /**
     * Decoded image waiting for upload; drawFrame uploads a mutable ARGB_8888 copy rather than
     * this object.
     */
    public Bitmap bitmap;
    public int positionHandle;
    public int texCoordHandle;
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    /**
     * Triangles from the last triangulation; each contributes three vertices to positions and
     * texCoords.
     */
    public ArrayList triangles;
    /**
     * Nine floats per triangle (x, y, z for each vertex) in clip space, mirrored into
     * positionBuffer.
     */
    public float[] positions;
    /**
     * Six floats per triangle: vertex coordinates as fractions of the image size.
     */
    public float[] texCoords;
    public int warpProgram;
    public int blendProgram;
    public FloatBuffer positionBuffer;
    /**
     * One Vector2D per anchor, in the same order as anchors; updateMesh moves them in place for
     * each warp factor.
     */
    public ArrayList points;
    /**
     * Framebuffer size; onSurfaceChanged sets width and height to the same value.
     */
    public int textureWidth;
    public int textureHeight;
    public int viewWidth;
    public int viewHeight;
    public boolean firstFrame = true;
    /**
     * Fraction of the cycle: it runs 0 to 1 on the first cycle, then 0.2 to 1 after each wrap.
     */
    public float progress;
    /**
     * Set by loadItem; drawFrame checks it so that texture work happens on the GL thread.
     */
    public boolean needsTextureUpload = true;
    /**
     * Anchors in image pixels, guarded by this object's lock and replaced as a whole by loadItem.
     */
    public ArrayList anchors;
    /**
     * Image size in pixels; these defaults apply until drawFrame reads the uploaded texture's
     * size.
     */
    public int imageWidth = 442;
    public int imageHeight = 542;
    /**
     * Forces updateMesh to rebuild the points and retriangulate; loadItem sets it together with
     * the new anchors.
     */
    public boolean pointsDirty = true;
    /**
     * False until an upload succeeds; drawFrame draws nothing while it is false.
     */
    public boolean textureReady = false;
    /**
     * Warp factor for each pass: progress for the first framebuffer, progress minus 0.8 for the
     * second.
     */
    public final float[] alphaValues = new float[2];
    public final PulseInterpolator interpolator;
    /**
     * Four xyz vertices of the blend quad, drawn as a triangle strip and rewritten every frame
     * from the framebuffer aspect.
     */
    public final float[] quadVertices;
    public final FloatBuffer quadBuffer;
    /**
     * Texture coordinates in the same order as quadVertices, from bottom-left (0,0) to top-right
     * (1,1).
     */
    public final FloatBuffer fixedTexCoordBuffer;
    
    public CyvoToRenderer(Context context) {
        super();
        this.context = context;
        durationMs = app.util5.AppUtils.getPrefs(context).getInt("pref_pic_motion_speed_time", 10000);
        interpolator = new PulseInterpolator(0.0f, 0.8f);
        float[] fixedTexCoords = new float[]{0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
        fixedTexCoordBuffer = GlUtil.createFloatBuffer(fixedTexCoords);
        fixedTexCoordBuffer.position(0);
        float[] reversedTexCoords = new float[]{0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f};
        GlUtil.createFloatBuffer(reversedTexCoords).position(0);
        quadVertices = new float[]{-1.0f, -1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 1.0f, 0.0f};
        quadBuffer = GlUtil.createFloatBuffer(quadVertices);
        quadBuffer.position(0);
    }
    
    /**
     * Must run on the GL thread with the context current; deletes the image texture,
     * framebuffers and framebufferTextures.
     */
    @Override
    public final void release() {
        int[] ids = framebuffers;
        if (ids != null) {
            GLES20.glDeleteFramebuffers(ids.length, ids, 0);
            // Nulling the array lets onSurfaceChanged allocate fresh framebuffers, since it only
            // builds them when the array is null.
            framebuffers = null;
        }
        
        ids = textures;
        if (ids != null) {
            GLES20.glDeleteTextures(ids.length, ids, 0);
            textures = null;
        }
        
        ids = framebufferTextures;
        if (ids != null) {
            GLES20.glDeleteTextures(ids.length, ids, 0);
            framebufferTextures = null;
        }
        
        // The programs are deleted too, but warpProgram and blendProgram keep their old ids, so
        // onSurfaceCreated has to run again before the next draw.
        GLES20.glDeleteProgram(warpProgram);
        GLES20.glDeleteProgram(blendProgram);
    }
    
    @Override
    public final void destroy() {
        // Drops only the CPU-side references and makes no GL calls; GL objects are freed by
        // release.
        context = null;
        bitmap = null;
        if (anchors != null) {
            anchors.clear();
            anchors = null;
        }
        
        if (points != null) {
            points.clear();
            points = null;
        }
        
        if (triangles != null) {
            triangles.clear();
            triangles = null;
        }
    }
    
    @Override
    public final void drawFrame() {
        System.currentTimeMillis();
        // The upload happens here, on the GL thread, because loadItem only stores the bitmap; a
        // null or recycled bitmap leaves textureReady false, so nothing is drawn.
        if (needsTextureUpload) {
            textureReady = false;
            if (bitmap != null && !bitmap.isRecycled()) {
                if (textures != null) {
                    // The previous image texture is deleted before a new one is made.
                    GLES20.glDeleteTextures(textures.length, textures, 0);
                }
                
                int[] textureSize = new int[2];
                textures = new int[1];
                // loadTexture fills textureSize, and its two entries become the image width and
                // height used by updateMesh and by the blend projection.
                textures[0] = CommonUtils.loadTexture(bitmap.copy(Bitmap.Config.ARGB_8888, true), textureSize);
                imageWidth = textureSize[0];
                imageHeight = textureSize[1];
                textureReady = true;
            }
            
            needsTextureUpload = false;
        }
        
        if (firstFrame) {
            firstFrame = false;
        }
        
        if (!textureReady) {
            return;
        }
        
        // The clock starts on the first drawn frame rather than at load, so the cycle begins once
        // something is visible.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        
        // Example: with durationMs 10000 and 4000 ms since startTime, progress is 0.4 and
        // elapsedTime is 4.0.
        progress = (float) (System.currentTimeMillis() - startTime) / durationMs;
        elapsedTime = (System.currentTimeMillis() - startTime) / 1000f;
        // The editor's play ring runs 0..100 over one cycle.
        progressScale = 100f * 1000f / durationMs;
        if (progress >= 1.0F) {
            // wrap around to 20% of the cycle
            progress = 0.2F;
            // Moving startTime back by 20% of the cycle makes the next frame continue from 0.2;
            // with 10000 ms it becomes now minus 2000. elapsedTime was computed before the wrap,
            // so on this frame it can reach the full cycle length.
            startTime = System.currentTimeMillis() - (int) (durationMs * progress);
        }
        
        // framebufferTextures is read without a null check, so onSurfaceChanged must have run
        // first.
        int texture0Id = framebufferTextures[0];
        int texture1Id = framebufferTextures[1];
        // Both framebuffer textures are set to nearest filtering on every frame before they are
        // sampled.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture0Id);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture1Id);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        
        // the second framebuffer is only rendered once progress passes 0.8
        int passCount = framebuffers.length;
        alphaValues[0] = progress;
        if (progress > 0.8F) {
            alphaValues[1] = progress - 0.8F;
        } else {
            passCount = 1;
        }
        
        for (int passIndex = 0; passIndex < passCount; ++passIndex) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[passIndex]);
            GLES20.glViewport(0, 0, textureWidth, textureHeight);
            GLES20.glUseProgram(warpProgram);
            Matrix.setIdentityM(viewMatrix, 0);
            // The framebuffer is square, so this aspect is 1 and the warp projection spans -1 to 1
            // on both axes.
            float aspectRatio = (float) textureWidth / textureHeight;
            Matrix.orthoM(projectionMatrix, 0, -aspectRatio, aspectRatio, -1.0F, 1.0F, 0.1F, 100.0F);
            Matrix.setLookAtM(viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
            Matrix.scaleM(viewMatrix, 0, 1.0F, 1.0F, 1.0F);
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            int uniformHandle = GLES20.glGetUniformLocation(warpProgram, "uMVPMatrix");
            GLES20.glUniformMatrix4fv(uniformHandle, 1, false, mvpMatrix, 0);
            GLES20.glVertexAttrib1f(GLES20.glGetAttribLocation(warpProgram, "a_Alpha"), 1.0F);
            // texture coordinates come from the unwarped mesh
            updateMesh(0.0F, true);
            texCoordHandle = GLES20.glGetAttribLocation(warpProgram, "a_TexCoords");
            GLES20.glEnableVertexAttribArray(texCoordHandle);
            GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
            // positions come from the mesh warped by this pass's factor
            updateMesh(alphaValues[passIndex], false);
            positionHandle = GLES20.glGetAttribLocation(warpProgram, "a_Position");
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, positionBuffer);
            // positions.length / 3 is three vertices per triangle.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, positions.length / 3);
            GLES20.glDisableVertexAttribArray(positionHandle);
            GLES20.glDisableVertexAttribArray(texCoordHandle);
            // Unbinding sends output back to the default framebuffer for the next pass or for the
            // blend draw.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        
        // Blend pass: draws to the screen at view size, sampling framebuffer 0 on texture unit 0
        // and framebuffer 1 on unit 1.
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        GLES20.glUseProgram(blendProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture0Id);
        int blendSamplerHandle0 = GLES20.glGetUniformLocation(blendProgram, "texture_0");
        GLES20.glUniform1i(blendSamplerHandle0, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture1Id);
        int blendSamplerHandle1 = GLES20.glGetUniformLocation(blendProgram, "texture_1");
        GLES20.glUniform1i(blendSamplerHandle1, 1);
        Matrix.setIdentityM(viewMatrix, 0);
        float viewportW = viewWidth;
        float viewportH = viewHeight;
        float viewportAspect = viewportW / viewportH;
        float imageW = imageWidth;
        float imageH = imageHeight;
        // The image area spans plus or minus imageWidth/imageHeight horizontally and plus or minus
        // 1 vertically. A view that is wider relative to the image fits the image's width;
        // otherwise the image's height fills the view. Example: a 1080x1920 view with a 442x542
        // image gives 2.44 < 3.54, so x spans ±0.5625 and the image sides are cropped.
        if (viewportW / imageW > viewportH / imageH) {
            float imageAspect = imageW / imageH;
            float leftBound = -imageAspect;
            Matrix.orthoM(projectionMatrix, 0, leftBound, imageAspect, leftBound / viewportAspect, imageAspect / viewportAspect, 0.1F, 100.0F);
        } else {
            Matrix.orthoM(projectionMatrix, 0, -viewportAspect, viewportAspect, -1.0F, 1.0F, 0.1F, 100.0F);
        }
        
        Matrix.setLookAtM(viewMatrix, 0, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F);
        Matrix.scaleM(viewMatrix, 0, 1.0F, 1.0F, 1.0F);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        int uniformHandle1 = GLES20.glGetUniformLocation(blendProgram, "uMVPMatrix");
        GLES20.glUniformMatrix4fv(uniformHandle1, 1, false, mvpMatrix, 0);
        // The interpolated progress is sent to the blend shader as its alpha uniform.
        float alpha = interpolator.getInterpolation(progress);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(blendProgram, "alpha"), alpha);
        float textureW = textureWidth;
        float textureH = textureHeight;
        // With a square framebuffer these are -1 and 1, matching the warp pass's projection, so
        // the image lands where the warp pass placed it.
        float quadLeft = -textureW / textureH;
        float quadRight = textureW / textureH;
        quadVertices[0] = quadLeft;
        quadVertices[1] = -1.0F;
        quadVertices[2] = 0.0F;
        quadVertices[3] = quadLeft;
        quadVertices[4] = 1.0F;
        quadVertices[5] = 0.0F;
        quadVertices[6] = quadRight;
        quadVertices[7] = -1.0F;
        quadVertices[8] = 0.0F;
        quadVertices[9] = quadRight;
        quadVertices[10] = 1.0F;
        quadVertices[11] = 0.0F;
        quadBuffer.position(0);
        // The buffer is rewound before and after the put so that GL reads from its start.
        quadBuffer.put(quadVertices);
        quadBuffer.position(0);
        texCoordHandle = GLES20.glGetAttribLocation(blendProgram, "a_TexCoords");
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, fixedTexCoordBuffer);
        positionHandle = GLES20.glGetAttribLocation(blendProgram, "a_Position");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, quadBuffer);
        // Four vertices drawn as a strip form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, quadVertices.length / 3);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        System.currentTimeMillis();
    }
    
    @Override
    public final void onSurfaceChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Example: 1080x2340 has a shorter side of 1080, giving scale 2 and 2048-pixel
        // framebuffers; the scale is never set back to 1.
        if (Math.min(width, height) >= 1080) {
            framebufferScale = 2;
        }
        
        // Framebuffers are created only once; later size changes update only the view size and
        // keep the existing framebuffer size.
        if (framebuffers == null) {
            if (framebuffers != null) {
                GLES20.glDeleteFramebuffers(framebuffers.length, framebuffers, 0);
            }
            
            framebuffers = new int[2];
            framebufferTextures = new int[2];
            int size;
            if (framebufferScale != 2) {
                size = 1024;
            } else {
                size = 2048;
            }
            textureHeight = size;
            textureWidth = size;
            
            int[] framebufferId = new int[1];
            int[] textureId = new int[1];
            
            for (int i = 0; i < 2; ++i) {
                int bufferWidth = textureWidth;
                int bufferHeight = textureHeight;
                GLES20.glGenFramebuffers(1, framebufferId, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId[0]);
                GLES20.glGenTextures(1, textureId, 0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
                // Allocates a texture of the framebuffer size with no initial pixel data; the warp
                // passes fill it.
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, 34842, bufferWidth, bufferHeight, 0, GLES20.GL_RGBA, GLES20.GL_FLOAT, null);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, 9728.0F);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, 9729.0F);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, 33071.0F);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, 33071.0F);
                GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
                // An incomplete framebuffer is only logged, and setup continues.
                if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                    Log.e("test", "glFramebufferTexture2D error");
                }
                
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                framebuffers[i] = framebufferId[0];
                framebufferTextures[i] = textureId[0];
                // Each new framebuffer is cleared once to opaque black, so its texture has known
                // contents before the first pass.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffers[i]);
                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            }
        }
        
    }
    
    @Override
    public final void onSurfaceCreated() {
        // warpProgram draws the mesh into the framebuffers and blendProgram combines the two
        // framebuffer textures; both need the GL context to be current.
        String vertexSource = AppUtils.readRawResourceAsString(context, 2131886087);
        String fragmentSource = AppUtils.readRawResourceAsString(context, 2131886085);
        warpProgram = GlUtil.createProgram(vertexSource, fragmentSource, null);
        vertexSource = AppUtils.readRawResourceAsString(context, 2131886088);
        fragmentSource = AppUtils.readRawResourceAsString(context, 2131886086);
        blendProgram = GlUtil.createProgram(vertexSource, fragmentSource, null);
    }
    
    public final void loadItem(JalraRoItem item) {
        // Items of any other type are ignored.
        if (item instanceof CyvoToItem) {
            CyvoToItem motionItem = (CyvoToItem) item;
            String filePath = motionItem.imagePath;
            File imageFile = new File(filePath);
            // A missing image file keeps the current bitmap; needsTextureUpload is set only when a
            // new one is decoded.
            if (imageFile.exists()) {
                bitmap = BitmapFactory.decodeFile(filePath);
                needsTextureUpload = true;
            }
            
            String jsonContent = app.util.AppUtils.readFileToString(motionItem.configPath);
            ArrayList anchorList = new ArrayList();
            
            // A malformed entry stops parsing but keeps the anchors read before it; an empty
            // result makes updateMesh fall back to the four corners.
            try {
                JSONArray pointArray = new JSONArray(jsonContent);
                for (int i = 0; i < pointArray.length(); ++i) {
                    JSONObject pointObject = pointArray.getJSONObject(i);
                    Anchor anchor = new Anchor();
                    anchor.fixed = pointObject.getBoolean("isFixedPoint");
                    anchor.startX = (float) pointObject.getDouble("startX");
                    anchor.startY = (float) pointObject.getDouble("startY");
                    anchor.endX = (float) pointObject.getDouble("endX");
                    anchor.endY = (float) pointObject.getDouble("endY");
                    anchorList.add(anchor);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            
            anchorList.size();
            // Swapping the list and raising pointsDirty under the lock stops updateMesh, which is
            // synchronized on the same object, from pairing new anchors with the old
            // triangulation.
            synchronized (this) {
                anchors = anchorList;
                pointsDirty = true;
            }
        }
        
    }
    
    /**
     * Interpolates each anchor by warpFactor (0 is the start, 1 is the end), copies the triangle
     * vertices into texCoords, and then refreshes either texCoordBuffer or positionBuffer
     * depending on the flag.
     */
    public final synchronized void updateMesh(float warpFactor, boolean onlyUpdateTexCoords) {
        if (anchors == null || anchors.size() == 0) {
            // Example with a 442x542 image: the corners are (0,0), (442,0), (0,542) and (442,542),
            // each with start equal to end, so the mesh covers the image and never moves.
            if (anchors == null) {
                anchors = new ArrayList();
            }
            
            // default anchors at the four image corners
            Anchor anchor1 = new Anchor(0.0F, 0.0F, 0.0F, 0.0F);
            anchors.add(anchor1);
            float right = imageWidth;
            Anchor anchor2 = new Anchor(right, 0.0F, right, 0.0F);
            anchors.add(anchor2);
            float bottom = imageHeight;
            Anchor anchor3 = new Anchor(0.0F, bottom, 0.0F, bottom);
            anchors.add(anchor3);
            float cornerX = imageWidth;
            float cornerY = imageHeight;
            Anchor anchor4 = new Anchor(cornerX, cornerY, cornerX, cornerY);
            anchors.add(anchor4);
        }
        
        // Points are rebuilt and retriangulated only when missing or marked dirty; otherwise the
        // triangulation is reused and only the point positions change.
        if (points == null || pointsDirty) {
            if (points == null) {
                points = new ArrayList();
            } else {
                points.clear();
            }
            
            for (int i = 0; i < anchors.size(); ++i) {
                // Start positions are divided by the image size, so points inside the image fall
                // between 0 and 1.
                Vector2D vector2d = new Vector2D(((Anchor) anchors.get(i)).startX / imageWidth, ((Anchor) anchors.get(i)).startY / imageHeight);
                points.add(vector2d);
            }
            
            points.size();
            if (motionPath == null) {
                motionPath = new Triangulator(points);
            } else {
                motionPath.points = points;
            }
            
            // With fewer than three points the exception is printed and the method carries on.
            try {
                motionPath.triangulate();
            } catch (LessThanThreePointsException e) {
                e.printStackTrace();
            }
            
            ((TriangulationResult) motionPath.result).triangles.size();
            pointsDirty = false;
        }
        
        // move each point between its start and end position
        for (int pointIndex = 0; pointIndex < points.size(); ++pointIndex) {
            // Points and anchors share indices because points was built from anchors in order.
            // Example: start (100, 200), end (150, 200), warpFactor 0.5 and width 442 give x =
            // 125/442 ≈ 0.283.
            Vector2D point = (Vector2D) points.get(pointIndex);
            Anchor anchor = (Anchor) anchors.get(pointIndex);
            float remaining = 1.0F - warpFactor;
            point.x = (anchor.endX * warpFactor + anchor.startX * remaining) / imageWidth;
            point.y = (anchor.endY * warpFactor + remaining * anchor.startY) / imageHeight;
        }
        
        triangles = ((TriangulationResult) motionPath.result).triangles;
        vertexCount = triangles.size();
        // Arrays and buffers are reallocated only when the triangle count changes; each triangle
        // needs 6 texture floats and 9 position floats.
        if (texCoords == null || texCoords.length != vertexCount * 6) {
            texCoords = new float[vertexCount * 6];
            positions = new float[vertexCount * 9];
            positionBuffer = GlUtil.createFloatBuffer(positions);
            texCoordBuffer = GlUtil.createFloatBuffer(texCoords);
        }
        
        int triangleIndex = 0;
        for (Triangle2D triangle : (ArrayList<Triangle2D>) triangles) {
            // Each triangle stores u and v for each of its three vertices.
            int subpixelIndex = triangleIndex * 6;
            texCoords[subpixelIndex] = (float) triangle.vertex1.x;
            texCoords[subpixelIndex + 1] = (float) triangle.vertex1.y;
            texCoords[subpixelIndex + 2] = (float) triangle.vertex2.x;
            texCoords[subpixelIndex + 3] = (float) triangle.vertex2.y;
            texCoords[subpixelIndex + 4] = (float) triangle.vertex3.x;
            texCoords[subpixelIndex + 5] = (float) triangle.vertex3.y;
            ++triangleIndex;
        }
        
        if (onlyUpdateTexCoords) {
            texCoordBuffer.position(0);
            texCoordBuffer.put(texCoords);
            texCoordBuffer.position(0);
        } else {
            // map texture coordinates to clip space, keeping the image aspect ratio
            for (int pointIndex = 0; pointIndex < vertexCount * 3; ++pointIndex) {
                int subpixelIndex = pointIndex * 3;
                // Example: u = 1.0 with a 442x542 image gives x ≈ 0.816, and v = 0 gives y = 1, so
                // image rows growing downward map to clip y falling from 1 to -1.
                positions[subpixelIndex] = (texCoords[pointIndex * 2] * 2.0F - 1.0F) * ((float) imageWidth / imageHeight);
                positions[subpixelIndex + 1] = 1.0F - texCoords[pointIndex * 2 + 1] * 2.0F;
                positions[subpixelIndex + 2] = 0.0F;
            }
            
            positionBuffer.position(0);
            positionBuffer.put(positions);
            positionBuffer.position(0);
        }
    }
}
