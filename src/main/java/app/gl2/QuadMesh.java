/*
 * Holds one quad whose four vertices each pack six floats: a position and two texture-coordinate
 * pairs, one per sampler layer. Callers point programHandle at a program already in use, fill
 * projectionMatrix, set each layer with setTexCoords and bind textures with bindTextureUniform,
 * then call drawQuad, which writes the corner positions, uploads the array and draws. drawQuad
 * leaves the three attribute arrays enabled and keeps their locations in the handle fields so the
 * caller can disable them afterwards.
 */
package app.gl2;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import app.gl.GlUtil;

public final class QuadMesh {
    public FloatBuffer vertexBuffer;
    public ShortBuffer indexBuffer;
    public int positionHandle;
    public int texCoord0Handle;
    public int texCoord1Handle;
    public int programHandle;
    public float[] vertexData;
    public short[] indices;
    public final float[] projectionMatrix;

    public QuadMesh() {
        this.projectionMatrix = new float[16];
        // Vertex k starts at index 6k: floats 0-1 are the position, 2-3 the layer-0 and 4-5 the
        // layer-1 coordinates; corners run (0,0), (0,1), (1,1), (1,0).
        float[] vertices = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 0.0f};
        this.vertexData = vertices;
        // The index order lists the corners as bottom-left, top-left, bottom-right, top-right.
        this.indices = new short[]{0, 1, 3, 2};
        FloatBuffer buffer = GlUtil.createFloatBuffer(vertices);
        this.vertexBuffer = buffer;
        buffer.position(0);
        short[] indexData = this.indices;
        // Two bytes per short index, in native byte order for GL to read from the direct buffer.
        ByteBuffer allocateDirect = ByteBuffer.allocateDirect(indexData.length * 2);
        allocateDirect.order(ByteOrder.nativeOrder());
        ShortBuffer asShortBuffer = allocateDirect.asShortBuffer();
        asShortBuffer.put(indexData);
        asShortBuffer.position(0);
        this.indexBuffer = asShortBuffer;
        asShortBuffer.position(0);
    }

    /**
     * Layer 0 writes floats 2-3 of each vertex and layer 1 writes floats 4-5. With region
     * texCoords {u0, a, u1, b}, the two bottom corners get a and the two top corners get b, so a >
     * b flips that layer vertically; null restores the full 0-1 square.
     */
    public final void setTexCoords(int layer, CropParams region) {
        if (region != null) {
            float[] vertices = this.vertexData;
            int offset = layer * 2;
            vertices[offset + 2] = ((float[]) region.texCoords)[0];
            vertices[offset + 3] = ((float[]) region.texCoords)[1];
            vertices[offset + 8] = ((float[]) region.texCoords)[0];
            vertices[offset + 9] = ((float[]) region.texCoords)[3];
            vertices[offset + 14] = ((float[]) region.texCoords)[2];
            vertices[offset + 15] = ((float[]) region.texCoords)[3];
            vertices[offset + 20] = ((float[]) region.texCoords)[2];
            vertices[offset + 21] = ((float[]) region.texCoords)[1];
            return;
        }
        float[] vertices = this.vertexData;
        int offset = layer * 2;
        vertices[offset + 2] = 0.0f;
        vertices[offset + 3] = 0.0f;
        vertices[offset + 8] = 0.0f;
        vertices[offset + 9] = 1.0f;
        vertices[offset + 14] = 1.0f;
        vertices[offset + 15] = 1.0f;
        vertices[offset + 20] = 1.0f;
        vertices[offset + 21] = 0.0f;
    }

    public final void bindTextureUniform(int index, int textureId) {
        // 33984 is GL_TEXTURE0, so the unit number equals the sampler index, and the sampler uniform
        // is set to that same unit.
        GLES20.glActiveTexture(33984 + index);
        GLES20.glBindTexture(3553, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programHandle, "texture_" + index), index);
    }

    public final void drawQuad(float width, float height) {
        float[] vertexData = this.vertexData;
        vertexData[0] = 0.0f + 0.0f;
        vertexData[1] = 0.0f + 0.0f;
        vertexData[6] = 0.0f + 0.0f;
        vertexData[7] = height + 0.0f;
        vertexData[12] = width + 0.0f;
        vertexData[13] = height + 0.0f;
        vertexData[18] = width + 0.0f;
        vertexData[19] = 0.0f + 0.0f;
        // The whole array, including coordinates set by setTexCoords, is copied into the buffer
        // here, so coordinate changes only take effect on a draw.
        this.vertexBuffer.position(0);
        this.vertexBuffer.put(this.vertexData);
        this.vertexBuffer.position(0);
        this.vertexBuffer.position(0);
        this.positionHandle = GLES20.glGetAttribLocation(this.programHandle, "a_position");
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        // All three attributes share one buffer with a 24-byte stride of six floats; GL starts
        // each attribute at the buffer's current position, which is why it is set to 0, 2 and 4
        // floats before each pointer call.
        GLES20.glVertexAttribPointer(this.positionHandle, 2, 5126, false, 24, this.vertexBuffer);
        this.vertexBuffer.position(0);
        this.vertexBuffer.position(2);
        this.texCoord0Handle = GLES20.glGetAttribLocation(this.programHandle, "a_texCoord0");
        GLES20.glEnableVertexAttribArray(this.texCoord0Handle);
        GLES20.glVertexAttribPointer(this.texCoord0Handle, 2, 5126, false, 24, this.vertexBuffer);
        this.vertexBuffer.position(0);
        this.vertexBuffer.position(4);
        this.texCoord1Handle = GLES20.glGetAttribLocation(this.programHandle, "a_texCoord1");
        GLES20.glEnableVertexAttribArray(this.texCoord1Handle);
        GLES20.glVertexAttribPointer(this.texCoord1Handle, 2, 5126, false, 24, this.vertexBuffer);
        this.vertexBuffer.position(0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(this.programHandle, "u_projTrans"), 1, false, this.projectionMatrix, 0);
        this.indexBuffer.position(0);
        // The attribute arrays are read from vertexBuffer when this draw runs, so the buffer must
        // not be changed between the pointer calls and here.
        GLES20.glDrawElements(5, 4, 5123, this.indexBuffer);
    }
}
