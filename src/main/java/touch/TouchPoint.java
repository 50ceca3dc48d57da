package touch;

/** One finger on the photo-crop surface: where it is now and where it was at the last move. */
public final class TouchPoint {
    public float x;
    public float y;
    public float lastX;
    public float lastY;
    /** Set once the finger has moved, so a drag measures from the last move rather than the press. */
    public boolean moved;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
        this.lastX = x;
        this.lastY = y;
    }
}
