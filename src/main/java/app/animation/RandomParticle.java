/*
 * Drifts a particle across the screen in one of two paths, chosen at random per cycle: a full
 * left-to-right sweep at random heights, or a fall from top to bottom. It spins about a random
 * axis through up to eight turns, keeps one random depth, moves linearly and pulses its alpha.
 * Scales come from the parsed config when present and are otherwise 1. Cycles last 8 to 16 s
 * unless the config sets both bounds.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

public final class RandomParticle extends Particle {
    public boolean isReversed = false;

    public RandomParticle(int[] ids, int[] widths, int[] heights) {
        super(ids, widths, heights);
    }

    @Override
    public void resetAxis() {
        // Each axis component is uniform in [0, 1), so the axis never points toward negative
        // values.
        axisX = random.nextFloat();
        axisY = random.nextFloat();
        axisZ = random.nextFloat();
    }

    @Override
    public void initAngles() {
        startAngleRandom = 0f;
        // Ends anywhere in [0, 2880) degrees, which is up to eight full turns.
        endAngle = random.nextFloat() * 360 * 8f;
    }

    @Override
    public void initPositions() {
        // Reversed paths go from -spread to +spread, starting y in [0, size) and ending in (-size,
        // 0]. Other paths start x in (-spread, 0], end x in [0, spread) because the two minus
        // signs cancel, and fall from size to -size.
        isReversed = random.nextBoolean();
        startX = isReversed ? -spread : -random.nextFloat() * spread;
        endX = isReversed ? spread : -random.nextFloat() * -spread;
        startY = isReversed ? random.nextFloat() * size : size;
        endY = isReversed ? random.nextFloat() * -size : -size;
        // Depth is fixed for the cycle. With depthLimit at 0 or less, randomBetween returns 0.
        startZ = randomBetween(0, depthLimit);
        endZ = startZ;
    }

    @Override
    public void initScales() {
        // Uses the config ranges once parseConfig has read an entry. An inverted range returns its
        // min.
        if (parsed) {
            startScale =randomBetween(minStartScale, maxStartScale);
            endScale = randomBetween(minEndScale, maxEndScale);
        }
        else {
            startScale = 1;
            endScale = 1;
        }
    }

    @Override
    public void resetAlpha() {
        // Alpha starts from the pulse curve at the current progress instead of 1.
        alpha = alphaInterpolator.getInterpolation(currentProgress);
    }

    @Override
    public void initActiveTime() {
        // The longer defaults apply when either bound is missing.
        if (maxActiveTime == 0 || minActiveTime == 0) {
            minActiveTime = 8000;
            maxActiveTime = 16000;
        }

    }

    @Override
    public void initInterpolators() {
        xInterpolator = new LinearInterpolator();
        yInterpolator = new LinearInterpolator();
        // z shares the x interpolator object, so both follow the same linear curve.
        zInterpolator = xInterpolator;
        scaleInterpolator = new LinearInterpolator();
        angleInterpolator = new LinearInterpolator();
        alphaInterpolator = new app.interpolator.PulseInterpolator(1f / 8f);
    }

    @Override
    public boolean isFinished() {
        // Unlike LoopParticle, this check keeps no finished flag.
        return currentActiveTime >= activeTime;
    }
}
