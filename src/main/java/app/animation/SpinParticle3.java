package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

/**
 * A leaf that falls from above the top edge to below the bottom one, turning about a random
 * axis; particleIndex picks its drawable from the group's table as for the other grouped
 * particles.
 */
public final class SpinParticle3 extends Particle {

    public SpinParticle3(int[] drawableIds, int[] widthLevels, int[] heightLevels, int particleIndex, int[] effectMode) {
        super(drawableIds, widthLevels, heightLevels, particleIndex, effectMode, true);
    }

    @Override
    public final void initActiveTime() {
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 8000;
            maxActiveTime = 14000;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(0.125f);
    }

    @Override
    public final void resetAxis() {
        axisX = random.nextFloat();
        axisY = random.nextFloat();
        axisZ = random.nextFloat();
    }

    @Override
    public final void initPositions() {
        startX = (random.nextFloat() * 2f - 1f) * spread;
        endX = startX + (random.nextFloat() - 0.5f) * spread;
        startY = size * 1.1f;
        endY = -size * 1.1f;
        startZ = endZ = randomBetween(0f, depthLimit);
    }

    @Override
    public final void initAngles() {
        startAngleRandom = random.nextFloat() * 360f;
        // Up to two full turns over the fall, either way.
        endAngle = startAngleRandom + (random.nextFloat() * 2f - 1f) * 720f;
    }

    @Override
    public final void initScales() {
        if (parsed) {
            startScale = randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        } else {
            startScale = endScale = 0.6f + random.nextFloat() * 0.4f;
        }
    }

    @Override
    public final boolean isFinished() {
        return currentActiveTime >= activeTime;
    }
}
