/*
 * Stores one path command letter with its numeric parameters. It also converts an elliptical arc,
 * given by end points, radii, rotation and large-arc and sweep flags, into cubic curves appended
 * to an android Path. The arc method maps both ends into a space where the ellipse is a unit
 * circle and finds the circle's center there. It then derives start and sweep angles and emits
 * cubics of at most a quarter-turn's half back in the original space.
 */
package app.core;

import android.graphics.Path;

public final class PathSegment {
    public final char command;
    public final float[] params;

    public PathSegment(char command, float[] params) {
        this.command = command;
        this.params = params;
    }

    /**
     * Appends an elliptical arc from (startX, startY) to (endX, endY) to the path as a series of cubic curves.
     */
    public static void arcToCubics(Path movePath, float startX, float startY, float endX, float endY,
                                   float radiusX, float radiusY, float degree,
                                   boolean largeArc, boolean sweep) {
        // cubicTo draws from the path's current point, so the path must already be at (startX,
        // startY).
        double angle = Math.toRadians(degree);
        double cosAngle = Math.cos(angle);
        double sinAngle = Math.sin(angle);
        double oX = startX;
        double oY = startY;
        double rx = radiusX;
        double ry = radiusY;

        // Map both end points into the space where the ellipse is a unit circle
        double pointX = (oY * sinAngle + oX * cosAngle) / rx;
        double pointY = (oY * cosAngle + (double) -startX * sinAngle) / ry;
        double thiX = endX;
        double thiY = endY;
        double pointX2 = (thiY * sinAngle + thiX * cosAngle) / rx;
        double pointY2 = (thiY * cosAngle + (double) -endX * sinAngle) / ry;

        double dX2 = pointX - pointX2;
        double dY2 = pointY - pointY2;
        double xMid = (pointX + pointX2) / 2.0;
        double yMid = (pointY + pointY2) / 2.0;
        // d2 is the squared distance between the mapped ends; zero means both ends coincide, and
        // nothing is drawn.
        double d2 = dY2 * dY2 + dX2 * dX2;
        if (d2 == 0.0) {
            return;
        }
        // This gives the center's distance from the chord midpoint, sqrt(1 - d2/4), divided by the
        // chord length. For d2 = 1 the offset is about 0.866. A negative value means the chord is
        // longer than the diameter.
        double scaleFactorSq = 1.0 / d2 - 0.25;
        if (scaleFactorSq < 0.0) {
            // Radii too small for the end points: scale them up and retry
            float radiusScale = (float) (Math.sqrt(d2) / 1.99999);
            // Dividing by 1.99999 rather than 2 leaves the new chord just under the diameter, so
            // the retry finds scaleFactorSq positive. For example, d2 = 9 scales the radii by
            // about 1.5.
            arcToCubics(movePath, startX, startY, endX, endY, radiusX * radiusScale, radiusY * radiusScale, degree, largeArc, sweep);
            return;
        }
        double scaleFactor = Math.sqrt(scaleFactorSq);
        double dX = dX2 * scaleFactor;
        double dY = scaleFactor * dY2;
        double centerX;
        double centerY;
        // The two flags choose between the two possible centers: equal flags take one side of the
        // chord, differing flags take the mirror side.
        if (largeArc == sweep) {
            centerX = xMid - dY;
            centerY = yMid + dX;
        } else {
            centerX = xMid + dY;
            centerY = yMid - dX;
        }

        double startAngle = Math.atan2(pointY - centerY, pointX - centerX);
        double sweepAngle = Math.atan2(pointY2 - centerY, pointX2 - centerX) - startAngle;
        // A full turn is added or removed so the sweep's sign matches the flag; for example, -π/2
        // with sweep true becomes 3π/2.
        if (sweep != sweepAngle >= 0.0) {
            if (sweepAngle > 0.0) {
                sweepAngle -= 6.283185307179586;
            } else {
                sweepAngle += 6.283185307179586;
            }
        }

        // The center is scaled back by the radii, then rotated by the ellipse angle.
        double scaledCenterX = centerX * rx;
        double scaledCenterY = centerY * ry;
        double cx = scaledCenterX * cosAngle - scaledCenterY * sinAngle;
        double cy = scaledCenterY * cosAngle + scaledCenterX * sinAngle;

        // Each fragment spans at most π/4; a sweep of 3π/2 gives 6 fragments. A zero sweep gives
        // none.
        int fragments = Math.abs((int) Math.ceil(sweepAngle * 4.0 / 3.141592653589793));
        double cosRotation = Math.cos(angle);
        double sinRotation = Math.sin(angle);
        double cosStart = Math.cos(startAngle);
        double sinStart = Math.sin(startAngle);
        double negRx = -rx;
        double negRxCos = negRx * cosRotation;
        double rySin = ry * sinRotation;
        // The ellipse's derivative at the start angle sets the direction of the first control
        // point.
        double derivX = negRxCos * sinStart - rySin * cosStart;
        double negRxSin = negRx * sinRotation;
        double ryCos = ry * cosRotation;
        double derivY = cosStart * ryCos + sinStart * negRxSin;
        double fragAngle = sweepAngle / (double) fragments;

        for (int i = 0; i < fragments; i++) {
            double curAngle = startAngle + fragAngle;
            double curSin = Math.sin(curAngle);
            double curCos = Math.cos(curAngle);
            double endPointX = rx * cosRotation * curCos + cx - rySin * curSin;
            double endPointY = ryCos * curSin + (rx * sinRotation * curCos + cy);
            double endDerivX = negRxCos * curSin - rySin * curCos;
            double endDerivY = curCos * ryCos + curSin * negRxSin;
            double delta = curAngle - startAngle;
            double tan = Math.tan(delta / 2.0);
            double sinDelta = Math.sin(delta);
            // q scales the tangents into control-point offsets for an arc of angle delta; for
            // delta = π/4 it is about 0.265.
            double q = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
            movePath.cubicTo((float) (derivX * q + oX), (float) (derivY * q + oY), (float) (endPointX - q * endDerivX),
                    (float) (endPointY - q * endDerivY), (float) endPointX, (float) endPointY);
            // This fragment's end becomes the next one's start, so the cubics join without gaps.
            oY = endPointY;
            startAngle = curAngle;
            derivY = endDerivY;
            derivX = endDerivX;
            oX = endPointX;
        }
    }
}
