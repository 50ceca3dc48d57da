package app.gl;

/** A point or direction in GL space (the camera position of the effect renderers). */
public final class Vector3 {
    public float x;
    public float y;
    public float z;

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
