package app.interpolator;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Maps an input fraction to the y of a cubic curve from (0,0) to (1,1), using a lookup table
 * of points sampled along its arc length.
 */
public final class BezierInterpolator implements Interpolator {
    public final float[] xValues;
    public final float[] yValues;
    /** Easing of each polyline segment (null: straight); segment i runs from value i to i + 1. */
    public Interpolator[] segmentInterpolators;

    public BezierInterpolator() {
        this(new PointF(0.25f, 0.1f), new PointF(0.25f, 1f));
    }

    /** The cubic curve from (0,0) to (1,1) with the two given control points. */
    public BezierInterpolator(PointF control1, PointF control2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(control1.x, control1.y, control2.x, control2.y, 1f, 1f);
        PathMeasure pm = new PathMeasure(path, false);
        final float len = pm.getLength();
        // Samples about every 0.002 of arc length, so a curve of length about 1.5 gives about 750
        // segments and 751 points.
        int segments = (int) (len / 0.002f);
        xValues = new float[segments + 1];
        yValues = new float[segments + 1];
        float[] tmp = new float[2];
        for (int i = 0; i <= segments; i++) {
            // Points are evenly spaced by arc length, not by x, so xValues ascends but with uneven
            // gaps.
            pm.getPosTan(i * len / segments, tmp, null);
            xValues[i] = tmp[0];
            yValues[i] = tmp[1];
        }
    }

    /** A polyline through the given values, spaced evenly over 0..1 ("polyline" in particle configs). */
    public BezierInterpolator(float... values) {
        xValues = new float[values.length];
        yValues = values.clone();
        for (int i = 0; i < values.length; i++) {
            xValues[i] = values.length > 1 ? i / (float) (values.length - 1) : 0f;
        }
    }

    @Override
    public float getInterpolation(float input) {
        // Inputs outside 0..1 are clamped here, which also keeps the binary search within the
        // table.
        if (input <= 0f) return yValues[0];
        if (input >= 1f) return yValues[yValues.length - 1];
        int low = 0;
        int high = xValues.length - 1;
        // Binary search keeps xValues[low] <= input < xValues[high] until the two indices are
        // adjacent.
        while (high - low > 1) {
            int guess = (high + low) / 2;
            if (input < xValues[guess]) high = guess;
            else low = guess;
        }
        final float xRange = xValues[high] - xValues[low];
        // Two equal x samples would otherwise cause a division by zero.
        if (xRange == 0) return yValues[low];
        float fraction = (input - xValues[low]) / xRange;
        if (segmentInterpolators != null && low < segmentInterpolators.length && segmentInterpolators[low] != null) {
            fraction = segmentInterpolators[low].getInterpolation(fraction);
        }
        return (yValues[high] - yValues[low]) * fraction + yValues[low];
    }

    /** Eases the polyline's segment from value index to index + 1 with the given interpolator. */
    public void addInterpolator(Interpolator interpolator, int index) {
        if (segmentInterpolators == null) {
            segmentInterpolators = new Interpolator[Math.max(1, xValues.length - 1)];
        }
        segmentInterpolators[index] = interpolator;
    }
}
