package app.widget;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/**
 * A path shape whose outline is the path itself, so shadows and clipping follow it.
 */
public final class PathOutlineShape extends PathShape {
    public static final int DEFAULT_FLAGS = 0;
    public final Path path;

    public PathOutlineShape(Path path, float width, float height) {
        super(path, width, height);
        this.path = path;
    }

    @Override
    public final void getOutline(Outline outline) {
        // setConvexPath expects a convex path; concave shapes may not outline correctly on older
        // API levels.
        outline.setConvexPath(this.path);
    }
}
