/*
 * Scroller state holder whose class initializer samples two cubic curves at 101 points into
 * splinePositions and splineTimes. The instance fields hold per-scroll state; the constructor only
 * marks the scroller finished and clears the interpolator, leaving positions, velocities and
 * timing at zero.
 */
package app.pager;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.ViewConfiguration;

import app.util3.CommonUtils;

public final class PageScroller {
    public static final float tension;
    public static final float controlPoint1;
    public static final float controlPoint2;
    public static final int sampleCount;
    public static final float[] splinePositions;
    public static final float[] splineTimes;
    public static final float inflexion;
    public static float normalization;
    public int startPosition;
    public int currentPosition;
    public int finalPosition;
    public int minPosition;
    public int maxPosition;
    public int velocity;
    public int duration;
    public long startTime;
    public int mode;
    public float startVelocity;
    public float distance;
    public float friction;
    public boolean finished;
    public TimeInterpolator interpolator;

    static {
        Math.log(0.78);
        Math.log(0.9);
        tension = 0.5f;
        controlPoint1 = 0.175f;
        controlPoint2 = 0.35000002f;
        sampleCount = 100;
        splinePositions = new float[101];
        splineTimes = new float[101];
        // The lower bounds carry over between samples. alpha grows with i, and both curves rise
        // monotonically on [0, 1] because their control values 0, 0.175, 0.35, 1 and 0, 0.5, 1, 1
        // never decrease. The previous root therefore stays a valid lower bound and shortens later
        // searches.
        float xMin = 0.0f;
        float yMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / sampleCount;
            float xMax = 1.0f;
            float x;
            float xInv;
            float xCoef;
            float xCube;
            // Bisect for the curve parameter whose value reaches alpha
            while (true) {
                x = androidx.constraintlayout.core.Outlines.subDivAdd(xMax, xMin, 2.0f, xMin);
                xInv = 1.0f - x;
                xCoef = x * 3.0f * xInv;
                xCube = x * x * x;
                // Bezier value with control values 0, controlPoint1, controlPoint2 and 1; the loop
                // stops once it is within 1e-05 of alpha, and otherwise moves whichever bound lies
                // on the same side as the value.
                float value = (controlPoint2 * x + controlPoint1 * xInv) * xCoef + xCube;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
            // The same parameter x is evaluated on the other curve (control values 0, 0.5, 1, 1),
            // so entry i is that curve's value where the first curve equals i/100; the second loop
            // does the reverse for splineTimes.
            splinePositions[i] = (xInv * tension + x) * xCoef + xCube;
            float yMax = 1.0f;
            float y;
            float yInv;
            float yCoef;
            float yCube;
            while (true) {
                y = androidx.constraintlayout.core.Outlines.subDivAdd(yMax, yMin, 2.0f, yMin);
                yInv = 1.0f - y;
                yCoef = y * 3.0f * yInv;
                yCube = y * y * y;
                float value = (tension * yInv + y) * yCoef + yCube;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }
            splineTimes[i] = (y * controlPoint2 + yInv * controlPoint1) * yCoef + yCube;
        }
        int last = sampleCount;
        // The loop fills indexes 0–99 only, so both endpoints are pinned to exactly 1.
        splineTimes[last] = 1.0f;
        splinePositions[last] = 1.0f;
        inflexion = 8.0f;
        // Set to 1 before easeExposure(1.0f) runs, then replaced by the reciprocal of its result.
        normalization = 1.0f;
        normalization = 1.0f / CommonUtils.easeExposure(1.0f);
    }

    public PageScroller(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        ViewConfiguration.getScrollFriction();
        // A new scroller starts finished, with nothing in progress.
        this.finished = true;
        this.interpolator = null;
        float density = context.getResources().getDisplayMetrics().density;
        ViewConfiguration.getScrollFriction();
    }
}
