package com.model.creative.launcher.graphics;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;

/** A triangle filling its box, its point up or down: the arrow of a popup that points at a touch. */
public final class TriangleShape extends PathShape {
    private TriangleShape(Path path, float width, float height) {
        super(path, width, height);
    }

    public static TriangleShape create(float width, float height, boolean isPointingUp) {
        Path path = new Path();
        if (isPointingUp) {
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width / 2, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(width / 2, height);
            path.lineTo(width, 0);
        }
        path.close();
        return new TriangleShape(path, width, height);
    }
}
