/*
 * Moves a particle in a straight line at 40 degrees toward +x and -y. It starts either on the
 * -spread edge at a random height or on the +size edge at a random x. init sizes the travel as a
 * radius from the area's extents, and initPositions turns that radius into the end point.
 * isFinished ends the run once the particle is more than ten percent outside the area on x or y,
 * or once its time runs out.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;
import app.svg.LauncherUtils2;

public final class DriftParticle extends Particle {
    public boolean fromLeftEdge;
    public float radius;

    public DriftParticle(int[] drawableIds, int[] widthLevels, int[] heightLevels) {
        super(drawableIds, widthLevels, heightLevels);
    }

    @Override
    public final void resetAxis() {
        axisX = random.nextFloat();
        axisY = random.nextFloat();
        axisZ = random.nextFloat();
    }

    @Override
    public final void initAngles() {
        startAngleRandom = 0f;
        endAngle = 360f * random.nextFloat();
        // Turns one random angle into up to three full turns, e.g. a draw of 0.5 gives 180 and
        // then 540 degrees.
        endAngle = endAngle * 3;
    }

    @Override
    public final void initPositions() {
        fromLeftEdge = random.nextBoolean();
        if (fromLeftEdge) {
            startX = -spread;
        } else {
            startX = LauncherUtils2.randomFloat(random, 2f, 1f) * spread;
        }

        if (fromLeftEdge) {
            startY = LauncherUtils2.randomFloat(random, 2f, 1f) * size;
        } else {
            startY = size;
        }

        // drift direction: 40 degrees in radians
        double x = Math.cos(0.6981317007977318);
        double y = Math.sin(0.6981317007977318);

        endX = startX + (float) (x * radius);
        endY = startY - (float) (y * radius);
        // Depth is picked once and held for the whole flight.
        startZ = endZ = randomBetween(0f, depthLimit);
    }

    @Override
    public final void initScales() {
        if (parsed) {
            startScale = randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        } else {
            endScale = 1f;
            startScale = 1f;
        }
    }

    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final void init() {
        super.init();
        // Twice the diagonal of the half-extents, e.g. size 300 and spread 400 give a diagonal of
        // 500 and a radius of 1000.
        radius = (float) Math.sqrt(size * size + spread * spread) * 2f;
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();// 匀速
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(0.125f);
    }

    @Override
    public final void initActiveTime() {
        // The 8 to 16 second defaults apply only while either bound is still zero, so bounds that
        // are already set are kept.
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 8000;
            maxActiveTime = 16000;
        }
    }

    @Override
    public final boolean isFinished() {
        return currentActiveTime >= activeTime || x > spread * 1.1f || y < -size * 1.1f;
    }
}
