/*
 * A particle enters from around the edge of the area and moves toward the origin, or toward a
 * configured ratio end point when parsed, at one random depth. initAngles reads the positions, so
 * it needs initPositions first, and it gives start and end angle the same value. All motion is
 * linear. Alpha is a pulse curve scaled by the onFinish factor, and the particle ends after its
 * active time or once scale is at or below 0.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

import app.interpolator.PulseInterpolator;

import app.svg.LauncherUtils2;

import app.util5.AppUtils;

import java.util.Random;

public final class RandomOrbitIndicator extends Particle {
    public float progressScale;

    public RandomOrbitIndicator(int[] first, int[] second, int[] third) {
        super(first, second, third);
    }

    @Override
    public final boolean isFinished() {
        return this.currentActiveTime > this.activeTime || this.scale <= 0.0f;
    }

    @Override
    public final void initAngles() {
        this.endAngle = AppUtils.angleBetween(this.startX, this.startY, this.endX, this.endY);
        this.startAngleRandom = this.endAngle;
    }

    @Override
    public final void initPositions() {
        float signedY;
        Random instance = random;
        // The start is either a random x with |y| in [spread, 3·spread) and a random sign (e.g.
        // nextFloat 0.5 gives 2·spread), or x at ±spread with a random y scaled by size.
        if (instance.nextBoolean()) {
            this.startX = LauncherUtils2.randomFloat(instance, 2.0f, 1.0f) * this.spread;
            this.startY = this.spread + (instance.nextFloat() * 2.0f * this.spread);
            signedY = this.startY;
            if (instance.nextBoolean()) {
                signedY *= -1.0f;
            }
            this.startY = signedY;
        } else {
            this.startX = instance.nextBoolean() ? -this.spread : this.spread;
            this.startY = LauncherUtils2.randomFloat(instance, 2.0f, 1.0f) * this.size;
        }
        if (this.parsed) {
            this.endX = Particle.randomBetween(super.minEndXRatio, super.maxEndXRatio) * this.spread;
            this.endY = Particle.randomBetween(super.minEndYRatio, super.maxEndYRatio) * this.size;
        } else {
            this.endX = 0.0f;
            this.endY = 0.0f;
        }
        // Depth is picked once and copied to endZ, so z does not change over the flight.
        this.startZ = Particle.randomBetween(0.0f, this.depthLimit);
        this.endZ = this.startZ;
    }

    @Override
    public final void initScales() {
        this.startScale = Particle.randomBetween(super.minStartScale, super.maxStartScale);
        this.endScale = Particle.randomBetween(super.minEndScale, super.maxEndScale);
        // The fallback shrinks from a start in [1.0, 1.4) down to 0, which lets the scale test in
        // isFinished end the particle.
        if (this.startScale == 0.0f && this.endScale == 0.0f) {
            this.startScale = 1.0f + (random.nextFloat() * 0.4f);
            this.endScale = 0.0f;
        }
    }

    @Override
    public final void onFinish() {
        // The factor is in [0.3, 1.0). It stays 0 until this runs, and so does the alpha from
        // updateAlpha.
        this.progressScale = (random.nextFloat() * 0.7f) + 0.3f;
    }

    @Override
    public final void updateAlpha() {
        this.alpha = this.progressScale * this.alphaInterpolator.getInterpolation(this.currentProgress);
    }

    @Override
    public final void initInterpolators() {
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        this.xInterpolator = linearInterpolator;
        this.yInterpolator = linearInterpolator;
        this.zInterpolator = linearInterpolator;
        this.scaleInterpolator = linearInterpolator;
        this.angleInterpolator = linearInterpolator;
        this.alphaInterpolator = new PulseInterpolator(0.0f, 0.75f);
    }

    @Override
    public final void initActiveTime() {
        int i = this.maxActiveTime;
        if (i == 0 || this.minActiveTime == 0) {
            this.minActiveTime = 500;
            this.maxActiveTime = 2500;
        }
    }
}
