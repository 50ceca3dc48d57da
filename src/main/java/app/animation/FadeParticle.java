/*
 * Shows a particle that appears at a random point in the area, drifts by at most 30 percent of the
 * extent on each axis, and fades in and out without turning. A single random draw, zoomType, is
 * taken in initInterpolators. It picks both the fixed scale tier used by updateScale and, for the
 * top tier, a stronger alpha curve. Depth is fixed within the first 40 percent of depthLimit.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.BezierInterpolator;

public final class FadeParticle extends Particle {
    public float zoomType;

    public FadeParticle(int[] drawableIds, int[] widthLevels, int[] heightLevels) {
        super(drawableIds, widthLevels, heightLevels);
    }

    @Override
    public final void initAngles() {
    }

    @Override
    public final void initPositions() {
        startX = randomBetween(-1f, 1f) * spread;
        endX = randomBetween(-0.3f, 0.3f) * spread + startX;
        startY = randomBetween(-1f, 1f) * size;
        endY = randomBetween(-0.3f, 0.3f) * size + startY;
        startZ = endZ = randomBetween(0f, depthLimit * 0.4f);
    }

    @Override
    public final void initScales() {

    }
    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }
    @Override
    public final void updateAngle() {
        angle=0f;
    }

    @Override
    public final void updateScale() {
        // The random draw is snapped to a tier for the scale and itself kept, so later calls
        // keep the same scale, e.g. 0.25 gives 0.3.
        float drawX = zoomType;
        if (drawX < 0.1) {
            scale = 0.1f;
        } else if (drawX < 0.3) {
            scale = 0.3f;
        } else if (drawX < 0.8) {
            scale = 0.5f;
        } else {
            scale = 0.7f;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        zInterpolator = new LinearInterpolator();
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        zoomType = randomBetween(0f, 1f);
        alphaInterpolator = new BezierInterpolator(0, 1.3f, 0.1f, 1.3f, 0.1f, 1.3f, 0);
        // Draws of 0.8 and above are the ones updateScale maps to 0.7, so the largest particles
        // also get the 1.5 curve.
        if (zoomType >= 0.8) {
            alphaInterpolator = new BezierInterpolator(0, 1.5f, 0.1f, 1.5f, 0.1f, 1.5f, 0);
        }
    }

    @Override
    public final void initActiveTime() { if (maxActiveTime == 0 || minActiveTime == 0) {
        // Used only while either bound is zero, giving a lifetime of 2 to 3 seconds.
        minActiveTime = 2000;
        maxActiveTime = 3000;
    }

    }

    @Override
    public final boolean isFinished() {
        // Strictly greater, so reaching activeTime exactly does not yet end the run.
        return currentActiveTime > activeTime;
    }
}
