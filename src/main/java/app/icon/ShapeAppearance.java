/*
 * Mutable holder for a shape's size, scale, width, height, corner type and per-corner colors. The
 * shorter constructor uses all-zero colors, and both constructors start scale at 1 and count at 0.
 */
package app.icon;

public final class ShapeAppearance 
{
    public final int width, height;
    public final CornerColors colors;
    public float size, scale;
    public final IconShape cornerType;
    public int count;

    static
    {
        new ShapeAppearance(1.0f, 0, 0, IconShape.DEFAULT);
    }

    public ShapeAppearance(float size, int width, int height, IconShape cornerType)
    {
        this(size, width, height, cornerType, new CornerColors(0, 0, 0, 0));
    }
    public ShapeAppearance(float size, int width, int height, IconShape cornerType, CornerColors colors)
    {
        this.count = 0;
        this.scale = 1.0f;
        this.size = size;
        this.width = width;
        this.height = height;
        this.cornerType = cornerType;
        this.colors = colors;
    }
}
