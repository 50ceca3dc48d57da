/*
 * Wraps a path string as a ShapePath, returning it unchanged from asPathString and parsing it on
 * each getPath call.
 */
package app.icon;

import android.graphics.Path;

import app.util6.AppUtils;

/**
 * {@link ShapePath} backed by a path string.
 */
public final class PathStringShape implements ShapePath {

    public final String path;

    public PathStringShape(String pathString) {
        path = pathString;
    }

    @Override
    public String asPathString() {
        return path;
    }

    @Override
    public Path getPath() {
        Path path;

        try {
            // Any exception from parsing falls back to ROUNDED_SQUARE's path.
            path = AppUtils.parsePathData(this.path);
        } catch (Exception e) {
            path = IconShape.ROUNDED_SQUARE.toPath();
        }

        return path;
    }
}
