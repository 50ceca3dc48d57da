package app.gl2;

/**
 * A cover-fit crop of a source into a target (WaveRenderer.computeCropParams): the texture
 * coords of the visible part (u0, v0, u1, v1), the visible source rect (x, y, w, h in source
 * pixels) and the scale from source to target pixels.
 */
public final class CropParams {
    public final float[] texCoords = new float[4];
    public final float[] sourceRect = new float[4];
    public final float[] scale = new float[2];
    /** Where the scale is kept while computeOffset runs unscaled. */
    public final float[] savedScale = new float[2];

    /** The top-left of the visible part in scaled pixels (how far the crop cuts in). */
    public int[] computeOffset() {
        return new int[]{Math.round(sourceRect[0] * scale[0]), Math.round(sourceRect[1] * scale[1])};
    }
}
