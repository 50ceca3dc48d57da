package app.icon;

import android.graphics.Path;

/**
 * Provides a shape as a path string and as an Android path.
 */
public interface ShapePath
{
    /**
     * Text form of the shape.
     */
    String asPathString();

    /**
     * Android path of the shape.
     */
    Path getPath();
}
