/*
 * Holds one parallax image layer and the direct buffers needed to draw it with OpenGL ES 2.0. The
 * constructor measures the bitmap, builds a four-vertex quad sized from its aspect ratio and
 * depthFactor, uploads the bitmap as a texture and recycles it. buildMaskMesh can then upload a
 * grayscale mask and build a 6 by 6 vertex grid whose third coordinate carries mask brightness;
 * with hasMask set, that indexed mesh is drawn instead of the quad. The scale and animation fields
 * are assigned and advanced by the renderer.
 */
package live.parallax;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.gl.GlUtil;

public final class ParallaxLayer {

    /**
     * Triangle-strip order matching quadVertices: top-left, bottom-left, top-right, bottom-right,
     * so texture row 0 lands on the top edge at y = +halfHeight.
     */
    public static final float[] quadTexCoords = {0, 0, 0, 1, 1, 0, 1, 1};

    public int imageWidth, imageHeight;

    public boolean ready = false;

    public int[] textureIds;

    public float aspect;

    /**
     * Also sets how far the geometry overshoots a unit half-height: 0.3 gives 1.3 for the quad,
     * and buildMaskMesh lowers it to 0.1 for the mesh.
     */
    public float depthFactor = 0.3f; // 控制图层位移幅度

    public float factorX = 1, factorY = 1;

    /**
     * Four vertices of x, y, z; the z slots at indices 2, 5, 8 and 11 stay 0.
     */
    public final float[] quadVertices = new float[12];
    public FloatBuffer quadTexCoordBuffer;
    public FloatBuffer quadVertexBuffer;

    /**
     * The third component is read as position z by the renderer's three-component aPosition
     * attribute.
     */
    public float[] meshVertices;  // x, y, 掩码灰度
    public float[] meshTexCoords; // texture coordinates
    public short[] meshIndices;   // 3D 网格顶点索引

    public FloatBuffer meshVertexBuffer;
    public FloatBuffer meshTexCoordBuffer;
    public ShortBuffer meshIndexBuffer;

    public int[] maskTextureIds;

    public boolean hasMask;

    public final float[] offset = new float[2]; // 掩码偏移

    public static int programId;       // 普通图层

    public static int maskProgramId;   // 带掩码的图像图层

    /**
     * Five by five cells give 36 vertices and 150 indices, well within short range.
     */
    public final int gridRows = 5;
    public final int gridCols = 5;

    public String name;    // 图片名（不含扩展名），以 "_" 分为 5 段时第 4、5 段为 factorX、factorY

    /**
     * scaleXValue and scaleYValue are the two ends of the zoom animation; the static minScale and
     * maxScale are swapped by the renderer after each layer that takes them, so their roles
     * alternate.
     */
    public float scaleXValue = 1, scaleYValue = 1;
    public static float minScale = 1;
    public static float maxScale = 1.1f;

    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public float animProgress;
    public long animStartTime;
    public boolean animReversed;

    /**
     * A null bitmap leaves ready false and every buffer and texture null, so the renderer skips
     * drawing the layer. The bitmap is recycled after upload, so the caller must not use it
     * afterwards.
     */
    public ParallaxLayer(Bitmap bmp) {
        if(bmp == null)
            return;

        imageWidth = bmp.getWidth();
        imageHeight = bmp.getHeight();
        aspect = (float) imageWidth / imageHeight;
        ready = true;

        // 32 bytes hold the 8 texture floats; the position is reset after put so GL reads from the
        // first element.
        FloatBuffer texBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) texBuffer).position(0);
        texBuffer.put(quadTexCoords);
        ((Buffer) texBuffer).position(0);
        quadTexCoordBuffer = texBuffer;

        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(48).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer).position(0);
        quadVertexBuffer = vertexBuffer;

        // 构造一个 quad，根据aspect设置顶点尺寸
        float halfWidth = (depthFactor + 1) * aspect;
        // Example with depthFactor 0.3 and a 1000 by 2000 image (aspect 0.5): halfWidth = 1.3 ×
        // 0.5 = 0.65 and halfHeight = 1.3, so the quad keeps the image shape while overshooting a
        // unit-height view by 0.3 on each side.
        float halfHeight = depthFactor + 1;
        quadVertices[0] = -halfWidth;
        quadVertices[1] = halfHeight;
        quadVertices[3] = -halfWidth;
        quadVertices[4] = -halfHeight;
        quadVertices[6] = halfWidth;
        quadVertices[7] = halfHeight;
        quadVertices[9] = halfWidth;
        quadVertices[10] = -halfHeight;
        quadVertexBuffer.put(quadVertices);
        ((Buffer) quadVertexBuffer).position(0);

        textureIds = new int[1];
        textureIds[0] = GlUtil.loadTexture(bmp);
        bmp.recycle();
    }

    /**
     * Needs imageWidth, imageHeight and aspect from the constructor. Lowering depthFactor first
     * makes the mesh span 1.1 instead of 1.3 and also shrinks the renderer's offsets for this
     * layer, while quadVertices keep their 0.3 size.
     */
    public void buildMaskMesh(Bitmap maskBmp) {
        depthFactor = 0.1F;

        hasMask = true;
        maskTextureIds = new int[1];
        maskTextureIds[0] = GlUtil.loadTexture(maskBmp);

        // 构建平面网格，顶点第三分量为掩码灰度
        meshTexCoords = new float[(gridRows + 1) * (gridCols + 1) * 2];
        meshVertices = new float[(gridRows + 1) * (gridCols + 1) * 3];   // x, y, 灰度
        meshIndices = new short[gridRows * gridCols * 6]; // 2 triangles = 6 indices per grid cell

        // 填充 texCoords 和 vertices
        int texIdx = 0, vertIdx = 0;

        // Sample spacing is taken from the image size, not the mask size; the clamps below keep
        // samples inside the mask. E.g. width 1000 gives blockX 200, and x = 5 gives 1000, clamped
        // to mask width − 1.
        int blockX = imageWidth / gridCols;
        int blockY = imageHeight / gridRows;

        // Vertices are stored column by column: vertex (x, y) sits at index x × 6 + y.
        for (int x = 0; x <= gridCols; x++) {
            for (int y = 0; y <= gridRows; y++) {
                float px = (float) x / gridCols;
                float py = (float) y / gridRows;

                // 纹理坐标
                meshTexCoords[texIdx++] = px;
                meshTexCoords[texIdx++] = py;

                // 顶点坐标（2D 平面）
                float vx = (depthFactor + 1) * aspect * (px * 2 - 1);
                // px = 0 maps to x = −1.1 × aspect and py = 0 to y = +1.1, so texture row 0 is the
                // top edge, as with the quad.
                float vy = ((py * 2 - 1) * -(1 + depthFactor));
                meshVertices[vertIdx++] = vx;
                meshVertices[vertIdx++] = vy;

                int bx = Math.min(x * blockX, maskBmp.getWidth() - 1);
                int by = Math.min(y * blockY, maskBmp.getHeight() - 1);
                int pixel = maskBmp.getPixel(bx, by);
                // Averages red, green and blue into 0..1; e.g. (255, 255, 0) gives 510 / 255 / 3 ≈
                // 0.667.
                int graySum = Color.red(pixel) + Color.green(pixel) + Color.blue(pixel);
                meshVertices[vertIdx++] = graySum / 255f / 3f;
            }
        }

        // 构造网格面片索引（2个三角形组成一个 cell）
        int idxIndex = 0;
        // Here y walks columns and x rows, so idx = row + column × 6 matches the vertex layout;
        // each cell yields triangles (idx, idx+1, idx+6) and (idx+6, idx+1, idx+7), where +1 is
        // the next row and +6 the next column.
        for (int y = 0; y < gridCols; y++) {
            for (int x = 0; x < gridRows; x++) {
                int idx = x + y * (gridRows + 1);
                meshIndices[idxIndex++] = (short) (idx);
                meshIndices[idxIndex++] = (short) (idx + 1);
                meshIndices[idxIndex++] = (short) (idx + gridRows + 1);
                meshIndices[idxIndex++] = (short) (idx + gridRows + 1);
                meshIndices[idxIndex++] = (short) (idx + 1);
                meshIndices[idxIndex++] = (short) (idx + gridRows + 2);
            }
        }

        // 构建 GPU 缓冲区
        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(meshVertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer).position(0);
        vertexBuffer.put(meshVertices);
        ((Buffer) vertexBuffer).position(0);
        meshVertexBuffer = vertexBuffer;

        FloatBuffer texBuffer = ByteBuffer.allocateDirect(meshTexCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) texBuffer).position(0);
        texBuffer.put(meshTexCoords);
        ((Buffer) texBuffer).position(0);
        meshTexCoordBuffer = texBuffer;

        // Sized in bytes, 2 per short and 4 per float for the buffers above; each buffer is
        // rewound after filling.
        ShortBuffer indexBuffer = ByteBuffer.allocateDirect(meshIndices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        ((Buffer) indexBuffer).position(0);
        indexBuffer.put(meshIndices);
        ((Buffer) indexBuffer).position(0);
        meshIndexBuffer = indexBuffer;

        maskBmp.recycle();
    }
}
