/*
 * Sets up each life of a bubble or firefly from the base Particle's fields (random, spread, size,
 * depthLimit and the scale ranges). The init methods choose the duration range, interpolators,
 * start and end points, angles and scales by kind. updatePosition then adds a sine wobble on top
 * of the base position, and updateAlpha follows the pulse interpolator over progress.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

/**
 * Rising and wandering particles: kind 0 soap bubbles and kind 2 bubbles of the user's pictures
 * that rise with a wobble, kind 1 fireflies that wander slowly and glow on and off.
 */
public final class FireflyParticle extends Particle {
    public final int kind;
    public float wobbleCycles;

    public FireflyParticle(int kind, int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
        this.kind = kind;
    }

    @Override
    public final void initActiveTime() {
        // The defaults, 6 to 14 seconds, apply only when either bound is still 0, so a range that
        // sets both bounds is kept.
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 6000;
            maxActiveTime = 14000;
        }
    }

    @Override
    public final void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        // Z shares the X interpolator; startZ equals endZ, so depth stays fixed either way.
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new PulseInterpolator(kind == 1 ? 0.5f : 0.1f);
    }

    @Override
    public final void initPositions() {
        // nextFloat * 2 - 1 spans -1 to 1, so startX lies within plus or minus spread; for
        // example, 0.75 gives 0.5 * spread.
        startX = (random.nextFloat() * 2f - 1f) * spread;
        startZ = endZ = randomBetween(0f, depthLimit);
        if (kind == 1) {
            // A firefly starts anywhere in the height range and drifts at most 0.3 of spread
            // sideways and 0.3 of size up or down from there.
            startY = (random.nextFloat() * 2f - 1f) * size;
            endX = startX + (random.nextFloat() - 0.5f) * spread * 0.6f;
            endY = startY + (random.nextFloat() - 0.5f) * size * 0.6f;
        } else {
            // Bubbles run from -1.1 * size to 1.1 * size, just past the plus-or-minus-size range
            // at both ends.
            startY = -size * 1.1f;
            endY = size * 1.1f;
            endX = startX + (random.nextFloat() - 0.5f) * spread * 0.5f;
        }
        // Gives 1 up to 4 wobble cycles over a life.
        wobbleCycles = 1f + random.nextFloat() * 3f;
    }

    @Override
    public final void initAngles() {
        // Start and end angles are equal for every kind, so nothing turns; picture bubbles (kind
        // 2) stay at angle 0.
        startAngleRandom = kind == 2 ? 0f : random.nextFloat() * 360f;
        endAngle = startAngleRandom;
    }

    @Override
    public final void initScales() {
        // When parsed is set, the configured scale ranges win over the kind defaults.
        if (parsed) {
            startScale = randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        } else if (kind == 2) {
            // Picture bubbles keep the size the picture settings gave them.
            startScale = endScale = scale > 0f ? scale : 1f;
        } else {
            // A random size from 0.5 up to 1, with the same start and end so it never grows.
            startScale = endScale = 0.5f + random.nextFloat() * 0.5f;
        }
    }

    @Override
    public final void updatePosition() {
        // The wobble is added after the base moves x. For example, with 2 cycles at progress
        // 0.125, sin(pi / 2) = 1 gives the full 0.05 * spread shift.
        super.updatePosition();
        // A sideways wobble of a twentieth of the spread.
        x += (float) Math.sin(currentProgress * wobbleCycles * 2 * Math.PI) * spread * 0.05f;
    }

    @Override
    public final void updateAlpha() {
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public final boolean isFinished() {
        // Finished once the elapsed time reaches the life length chosen for this run.
        return currentActiveTime >= activeTime;
    }
}
