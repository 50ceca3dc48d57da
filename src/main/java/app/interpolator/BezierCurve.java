package app.interpolator;

import android.graphics.PointF;

/** A cubic Bezier curve with two control points, between start and end points given per call. */
public final class BezierCurve {
    public PointF control1;
    public PointF control2;
    public final PointF point = new PointF();

    public BezierCurve(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    /** The point at t (0..1) from start to end; the returned point is reused by the next call. */
    public PointF getPoint(float t, PointF start, PointF end) {
        float u = 1f - t;
        float a = u * u * u;
        float b = 3f * u * u * t;
        float c = 3f * u * t * t;
        float d = t * t * t;
        point.x = a * start.x + b * control1.x + c * control2.x + d * end.x;
        point.y = a * start.y + b * control1.y + c * control2.y + d * end.y;
        return point;
    }
}
