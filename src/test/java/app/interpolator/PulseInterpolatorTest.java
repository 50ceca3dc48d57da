/*
 * Checks PulseInterpolator's trapezoid shape for given rise-end and fall-start points, and that
 * BezierInterpolator through 0, 1, 0 behaves as a piecewise-linear curve.
 */
package app.interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PulseInterpolatorTest {

    @Test
    public void trapezoidRisesHoldsAndFalls() {
        PulseInterpolator breath = new PulseInterpolator(0.5f, 0.6f);
        // With the rise ending at 0.5 and the fall starting at 0.6, 0.25 is halfway up, 0.55 is on
        // the plateau and 0.8 is halfway down the 0.6 to 1 fall.
        assertEquals(0.5f, breath.getInterpolation(0.25f), 1e-4f);
        assertEquals(1f, breath.getInterpolation(0.55f), 1e-4f);
        assertEquals(0.5f, breath.getInterpolation(0.8f), 1e-4f);
        assertEquals(0f, breath.getInterpolation(1f), 1e-4f);
        // Fall start at 1 never falls.
        assertEquals(1f, new PulseInterpolator(1f / 12f, 1f).getInterpolation(1f), 1e-4f);
        // One value is symmetric.
        assertEquals(0.5f, new PulseInterpolator(0.25f).getInterpolation(0.875f), 1e-4f);
    }

    @Test
    public void polylineEndsAtItsLastValue() {
        BezierInterpolator polyline = new BezierInterpolator(0, 1, 0);
        assertEquals(0.5f, polyline.getInterpolation(0.25f), 1e-4f);
        assertEquals(1f, polyline.getInterpolation(0.5f), 1e-4f);
        assertEquals(0f, polyline.getInterpolation(1f), 1e-4f);
    }
}
