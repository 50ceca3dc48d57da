/*
 * Draws a path shape and gives views a convex outline that follows the same path, scaled to the
 * shape's current size.
 */
package app.widget;

import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

public final class PathOutlineShape extends PathShape {
    public static final int DEFAULT_FLAGS = 0;
    public final Path path;
    private final float stdWidth;
    private final float stdHeight;

    public PathOutlineShape(Path path, float width, float height) {
        super(path, width, height);
        this.path = path;
        this.stdWidth = width;
        this.stdHeight = height;
    }

    @Override
    public final void getOutline(Outline outline) {
        Matrix matrix = new Matrix();
        // The path is kept at its standard size, so a shape built at 100×50 and resized to 200×100
        // scales both axes by 2 before the outline is set.
        matrix.setScale(getWidth() / stdWidth, getHeight() / stdHeight);
        Path scaled = new Path();
        this.path.transform(matrix, scaled);
        outline.setConvexPath(scaled);
    }
}
