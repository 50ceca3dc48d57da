package app.svg;

/** A rectangle of an SvgDocument: left, top, width and height. */
public final class Box {
    public final float minX;
    public final float minY;
    public final float width;
    public final float height;

    public Box(float minX, float minY, float width, float height) {
        this.minX = minX;
        this.minY = minY;
        this.width = width;
        this.height = height;
    }

    public float right() {
        return minX + width;
    }

    public float bottom() {
        return minY + height;
    }
}
